/*
 * Kotlin one-argument callback for TextActivity. When given true, it hands the activity's small
 * and large ad views to the application, which fills them with a small ad banner and a pro-version
 * banner.
 */
package createscreen.callbacks;

import ads.AdsContainerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.ui.create.TextActivity;

public final class TextAdsToggleHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final TextActivity activity;

    @Override
    public final Object invoke(Object value) {
        // Unboxing needs a non-null Boolean; false leaves both ad views untouched.
        boolean enabled = (Boolean) value;
        activity.getClass(); // null check on the activity
        if (enabled) {
            AdsContainerManager ads = activity.adsContainer;
            // Each read of adsContainer is null-checked, so an activity without one passes null to
            // both inflate calls.
            QRScannerApplication.instanceHolder.getInstance().inflateSmallAdBanner(ads != null ? ads.getSmallAds() : null);
            AdsContainerManager ads2 = activity.adsContainer;
            QRScannerApplication.instanceHolder.getInstance().inflateProVersionBanner(ads2 != null ? ads2.getLargeAds() : null);
        }
        return Unit.INSTANCE;
    }

    public TextAdsToggleHandler(TextActivity activity) {
        super(1);
        this.activity = activity;
    }
}
