/*
 * Handles two click actions chosen by the constructor's integer. Code 0 opens the pro-version
 * screen in a new task from the application context. Any other value closes the colour popup with
 * a slide-down exit. The owner must be the application for 0 and the popup activity otherwise, or
 * the cast throws.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;

public final class ColorPopupClickListener implements View.OnClickListener {
    public final int action;
    public final ContextWrapper owner;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Context application = (QRScannerApplication) owner;
                Context applicationContext = application.getApplicationContext();
                Intent intent = new Intent(applicationContext, ProVersionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (applicationContext != null) {
                    applicationContext.startActivity(intent);
                }
                return;
            }
            default: {
                Activity activity = (PopupColorActivity) owner;
                activity.finish();
                // Called right after finish, this makes the screen underneath appear with
                // no_animation while the popup leaves with slide_down.
                activity.overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
                return;
            }
        }
    }

    public ColorPopupClickListener(ContextWrapper wrapper, int i) {
        action = i;
        owner = wrapper;
    }
}
