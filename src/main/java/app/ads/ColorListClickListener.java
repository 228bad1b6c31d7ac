/*
 * Routes clicks to one of three behaviours, chosen by the constructor's action code, and casts the
 * wrapped context to the screen that behaviour belongs to. Code 0 opens the pro-version screen.
 * Code 1 drops the final colour from the popup's list and refreshes it. Any other code saves the
 * review screen. A code paired with the wrong owner type throws a ClassCastException on click.
 */
package app.ads;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.model.ColorPreferenceModel;
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;
import rentatra.co.qrscanner.ui.review.ReviewActivity;

import kotlin.collections.CollectionsKt;

public final class ColorListClickListener implements View.OnClickListener {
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
            case 1: {
                PopupColorActivity activity = (PopupColorActivity) owner;
                ArrayList<ColorPreferenceModel> colorList = activity.colorList;
                // CollectionsKt.last throws NoSuchElementException on an empty list, so this
                // branch needs at least one colour. remove(Object) then deletes the first element
                // equal to it, so if entries compare equal, [red, blue, red] becomes [blue, red].
                Object lastColor = CollectionsKt.last(colorList);
                colorList.remove(lastColor);
                activity.updateColorList();
                return;
            }
            default: {
                ReviewActivity activity = (ReviewActivity) owner;
                // Checking isSaved first stops a second click from saving again.
                if (!activity.isSaved()) {
                    activity.save();
                }
                return;
            }
        }
    }

    public ColorListClickListener(ContextWrapper wrapper, int i) {
        action = i;
        owner = wrapper;
    }
}
