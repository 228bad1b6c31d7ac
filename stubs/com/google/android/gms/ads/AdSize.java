// Stand-in for the AdMob SDK: a banner size in dp: the invalid size, the 300x250 box; an
// anchored adaptive size is marked as such.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize INVALID = new AdSize(-3, -3);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public final int width;
    public final int height;
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
