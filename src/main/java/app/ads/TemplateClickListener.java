/*
 * Picks one of two click behaviours from the constructor's integer. Code 0 opens the pro-version
 * screen in a new task from the application context. Any other value finishes the template screen.
 * Each branch casts the owner, so its runtime type has to match the chosen code.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.ui.garravia.TemplateActivity;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;

public final class TemplateClickListener implements View.OnClickListener {
    public final int action;
    public final ContextWrapper owner;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Context application = (QRScannerApplication) owner;
                Context applicationContext = application.getApplicationContext();
                Intent intent = new Intent(applicationContext, ProVersionActivity.class);
                // Starting from an application context requires NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (applicationContext != null) {
                    applicationContext.startActivity(intent);
                }
                return;
            }
            default: {
                Activity activity = (TemplateActivity) owner;
                activity.finish();
                return;
            }
        }
    }

    public TemplateClickListener(ContextWrapper wrapper, int i) {
        action = i;
        owner = wrapper;
    }
}
