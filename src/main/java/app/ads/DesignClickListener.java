/*
 * Click handler for a review screen: builds an intent for the design editor carrying the screen's
 * generalModel under the key_data string, then starts it through the screen's designLauncher, so
 * the editor's result comes back to that launcher.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.review.ReviewActivity;

/**
 * Opens the design editor for the review screen's code, handed on under key_data.
 */
public final class DesignClickListener implements View.OnClickListener {
    public final int action;
    public final ReviewActivity activity;

    public DesignClickListener(ReviewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, NewGarraViaActivity.class);
        intent.putExtra(activity.getString(R.string.key_data), activity.generalModel);
        activity.designLauncher.launch(intent);
    }
}
