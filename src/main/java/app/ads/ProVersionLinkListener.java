/*
 * Starts the pro-version screen whenever the bound view is clicked, going through the
 * application's context, which must be non-null for anything to happen.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;

public final class ProVersionLinkListener implements View.OnClickListener {
    public final QRScannerApplication application;

    @Override
    public final void onClick(View view) {
        Context applicationContext = application.getApplicationContext();
        Intent intent = new Intent(applicationContext, ProVersionActivity.class);
        // NEW_TASK lets the application context, which has no task, start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (applicationContext != null) {
            applicationContext.startActivity(intent);
        }
    }

    public ProVersionLinkListener(QRScannerApplication application) {
        this.application = application;
    }
}
