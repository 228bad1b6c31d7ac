// Stand-in for the AdMob SDK: told when a banner loads or fails to, and of its click, close and
// open events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdLoaded() {}
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdOpened() {}
}
