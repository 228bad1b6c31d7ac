/*
 * Forwards the Mobile Ads full-screen dismissal to NorveTiaActivity.onAdDismissed; the other
 * FullScreenContentCallback events keep their empty default handling.
 */
package app.garravia;

import com.google.android.gms.ads.FullScreenContentCallback;

import rentatra.co.qrscanner.ui.norvetia.NorveTiaActivity;

/**
 * The premium popup told that its rewarded ad closed.
 */
public final class RewardedAdCallback extends FullScreenContentCallback {
    public final NorveTiaActivity activity;

    public RewardedAdCallback(NorveTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.onAdDismissed();
    }
}
