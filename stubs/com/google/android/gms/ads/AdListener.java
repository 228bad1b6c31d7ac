// Stand-in for the AdMob SDK: h() is "loaded"; F(), e() and i() are the click, close and open
// events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}
    public void h() {}
    public void F() {}
    public void e() {}
    public void i() {}
}
