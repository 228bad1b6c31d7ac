/*
 * One click handler is shared by three screens and chosen by kind. 0 opens TemplateActivity from a
 * NewGarraViaActivity, 1 shows or reloads a rewarded ad in a NorveTiaActivity, and any other value
 * dismisses a PopupHelper. target must be of the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.garravia;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.auth.AppUtils;
import app.camera.MultiCallback;
import checks.NullChecks;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.garravia.TemplateActivity;
import rentatra.co.qrscanner.ui.norvetia.NorveTiaActivity;
import kotlin.Unit;

public final class GarraViaClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and fixes what type target must be.
     */
    public final int kind;
    public final Object target;

    public GarraViaClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context newGarraViaActivity = (NewGarraViaActivity) this.target;
                NullChecks.checkNotNullParameter("$this_initUI", newGarraViaActivity);
                newGarraViaActivity.startActivity(new Intent(newGarraViaActivity, TemplateActivity.class));
                return;
            case 1:
                NorveTiaActivity norveTiaActivity = (NorveTiaActivity) this.target;
                NullChecks.checkNotNullParameter("$this_initUI", norveTiaActivity);
                RewardedAd rewardedAd = norveTiaActivity.rewardedAd;
                // Nothing happens offline. With no ad loaded, another is requested while retries
                // remain.
                if (AppUtils.isOnline()) {
                    RewardedAd rewardedAd2 = norveTiaActivity.rewardedAd;
                    // Stays null unless show is called, which marks whether an ad was available.
                    Unit unit = null;
                    if (rewardedAd2 != null) {
                        // The second argument of show is the reward listener, here a MultiCallback
                        // built with 5 and this activity.
                        rewardedAd2.show(norveTiaActivity, new MultiCallback(5, norveTiaActivity));
                        unit = Unit.INSTANCE;
                    }
                    // Ad was not available: request a new one if retries remain
                    if (unit == null && norveTiaActivity.retryCount > 0) {
                        norveTiaActivity.loadAd();
                    }
                    // Read again after loadAd because the field may have changed. The callback is
                    // attached only when an ad object exists at this point.
                    RewardedAd rewardedAd3 = norveTiaActivity.rewardedAd;
                    if (rewardedAd3 == null) {
                        return;
                    }
                    rewardedAd3.setFullScreenContentCallback(new RewardedAdCallback(norveTiaActivity));
                    return;
                }
                return;
            // Any kind other than 0 and 1 lands here.
            default:
                PopupHelper popupHelper = (PopupHelper) this.target;
                NullChecks.checkNotNullParameter("$this_initUI", popupHelper);
                popupHelper.dismiss();
                return;
        }
    }
}
