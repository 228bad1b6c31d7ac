// Stand-in for the AdMob SDK: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest() {}

    public AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
