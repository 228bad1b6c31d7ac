// Stand-in for the AdMob SDK: a banner size in dp. l is the invalid size, j the 300x250 box,
// d marks an anchored adaptive size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize l = new AdSize(-3, -3);
    public static final AdSize j = new AdSize(300, 250);
    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
