package com.google.android.gms.internal.ads;

import com.google.zxing.client.result.ParsedResultType;

import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.HistoryModel;

/**
 * Helpers merged by R8 from the result screens.
 */
public final class a_2 {
    private a_2() {
    }

    /** The row takes the code's product or text value; gives the code's type. */
    public static ParsedResultType a(GeneralModel model, HistoryModel row) {
        row.setTextProductIdISNB(model.getTextProductIdISNB());
        return model.getCreateType();
    }
}
