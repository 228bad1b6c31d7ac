package androidx.activity.result;

import android.os.Bundle;

import app.auth.AppUtils;

import java.io.Serializable;

import java.util.HashMap;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.model.GeneralModel;

/**
 * Helpers merged by R8 from the result screens' clipboard maps.
 */
public final class d_2 {
    private d_2() {
    }

    /** Puts [format] under [key] in [data] and gives the time the copy is made. */
    public static String c(HashMap<String, String> data, String key, String format, GeneralModel model, AppUtils utils) {
        data.put(key, format);
        return AppUtils.getCurrentDateTime();
    }

    /** Puts [value] into [bundle] under the app's string [key]. */
    public static void e(QRScannerApplication.Companion app, int key, Bundle bundle, Serializable value) {
        bundle.putSerializable(app.getInstance().getString(key), value);
    }
}
