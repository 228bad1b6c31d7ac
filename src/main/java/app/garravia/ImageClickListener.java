package app.garravia;

import android.view.View;

import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;

/**
 * A tap on the design's image: kind 0 picks a picture for its logo, which is then cropped.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ImageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((NewGarraViaActivity) target).pickLogo.launch("image/*");
        }
    }
}
