// Stand-in for the AdMob SDK: a() is told the reward earned.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzcdu;

public interface OnUserEarnedRewardListener {
    void a(zzcdu reward);
}
