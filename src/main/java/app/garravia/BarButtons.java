package app.garravia;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch feedback and tint for the bars' buttons.
 */
public final class BarButtons {
    private BarButtons() {
    }

    /** The theme's borderless ripple as the view's background. */
    public static void setupTouch(View view) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        view.setBackgroundResource(value.resourceId);
    }

    /** The bar's icons in white, over its colour. */
    public static void applyIconTint(ImageView view) {
        view.setColorFilter(Color.WHITE);
    }
}
