// Stand-in for the AdMob SDK: a() is "shown", b() "impression", e() "dismissed".
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {}
    public void b() {}
    public void e() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
}
