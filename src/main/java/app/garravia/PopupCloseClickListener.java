/*
 * Closes a PopupColorActivity when clicked. It finishes the activity, then overrides the
 * transition so nothing animates in while the popup slides down out of view.
 */
package app.garravia;

import android.view.View;

import checks.NullChecks;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;

public final class PopupCloseClickListener implements View.OnClickListener {
    public final PopupColorActivity activity;

    public PopupCloseClickListener(PopupColorActivity popupColorActivity) {
        this.activity = popupColorActivity;
    }

    @Override
    public final void onClick(View view) {
        PopupColorActivity popupColorActivity = this.activity;
        int i = PopupColorActivity.popupId;
        NullChecks.checkNotNullParameter("this$0", popupColorActivity);
        popupColorActivity.finish();
        // Must follow finish to replace that activity's default exit animation.
        popupColorActivity.overridePendingTransition(R.anim.no_animation, R.anim.slide_down);
    }
}
