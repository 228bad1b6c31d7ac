package rentatra.co.qrscanner.model;

import android.os.Bundle;

import com.google.zxing.client.result.ParsedResultType;

import app.auth.AppUtils;

import java.io.Serializable;

import java.util.HashMap;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

/**
 * Helpers of the result screens: a row's title and product value, the clipboard map's entries,
 * and a row handed on in a bundle.
 */
public final class ResultRows {
    private ResultRows() {
    }

    /** The row's display title is the app's string [resource]. */
    public static void setTitleDisplay(QRScannerApplication.InstanceHolder holder, int resource, HistoryModel model) {
        model.setTitleDisplay(holder.getContext().getString(resource));
    }

    /** The row takes the code's product or text value; gives the code's type. */
    public static ParsedResultType copyProductId(GeneralModel model, HistoryModel row) {
        row.setTextProductIdISNB(model.getTextProductIdISNB());
        return model.getCreateType();
    }

    /** Puts the product or text value of [model] under [key] and gives its format. */
    public static String putContent(GeneralModel model, StringBuilder builder, HashMap<String, String> data, String key) {
        data.put(key, builder.append(model.getTextProductIdISNB()).toString());
        return model.getBarcodeFormat();
    }

    /** Puts [format] under [key] in [data] and gives the time the copy is made. */
    public static String putFormat(HashMap<String, String> data, String key, String format, GeneralModel model, AppUtils utils) {
        data.put(key, format);
        return AppUtils.getCurrentDateTime();
    }

    /** Puts [value] into [bundle] under the app's string [key]. */
    public static void putSerializable(QRScannerApplication.Companion app, int key, Bundle bundle, Serializable value) {
        bundle.putSerializable(app.getInstance().getString(key), value);
    }
}
