/*
 * Holds a PopupWindow so it can be closed later through dismiss, which calls the window's own
 * dismiss.
 */
package app.garravia;

import android.widget.PopupWindow;

/**
 * A popup shown over a screen.
 */
public final class PopupHelper {
    public final PopupWindow popupWindow;

    public PopupHelper(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
