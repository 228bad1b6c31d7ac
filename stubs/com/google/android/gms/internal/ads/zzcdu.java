// Stand-in for the AdMob SDK's reward item: a() is its type, b() its amount.
package com.google.android.gms.internal.ads;

public class zzcdu {
    private final String type;
    private final int amount;

    public zzcdu(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String a() {
        return type;
    }

    public int b() {
        return amount;
    }
}
