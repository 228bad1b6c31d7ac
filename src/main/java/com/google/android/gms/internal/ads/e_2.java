package com.google.android.gms.internal.ads;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.model.HistoryModel;

/**
 * Helpers merged by R8 from the result screens.
 */
public final class e_2 {
    private e_2() {
    }

    /** The row's display title is the app's string [resource]. */
    public static void i(QRScannerApplication.InstanceHolder holder, int resource, HistoryModel model) {
        model.setTitleDisplay(holder.getContext().getString(resource));
    }
}
