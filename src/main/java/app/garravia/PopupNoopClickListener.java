/*
 * Click handler that only reads PopupColorActivity.popupId and changes no state or view.
 */
package app.garravia;

import android.view.View;

import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;

public final class PopupNoopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i = PopupColorActivity.popupId;
    }
}
