/*
 * Applies the same ad logic as TextAdsToggleHandler to WifiActivity. A true argument makes the
 * application fill the small ad view with a small banner and the large ad view with a pro-version
 * banner.
 */
package createscreen.callbacks;

import ads.AdsContainerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.ui.create.WifiActivity;

/**
 * Passes the ad views to the application when the callback reports true.
 */
public final class WifiAdsToggleHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final WifiActivity activity;

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Boolean, since unboxing null throws; false does nothing.
        boolean enabled = (Boolean) value;
        activity.getClass(); // null check on the activity
        if (enabled) {
            AdsContainerManager ads = activity.adsContainer;
            // Each read of adsContainer is null-checked, so a missing container sends null to both
            // application calls instead of failing here.
            QRScannerApplication.instanceHolder.getInstance().inflateSmallAdBanner(ads != null ? ads.getSmallAds() : null);
            AdsContainerManager ads2 = activity.adsContainer;
            QRScannerApplication.instanceHolder.getInstance().inflateProVersionBanner(ads2 != null ? ads2.getLargeAds() : null);
        }
        return Unit.INSTANCE;
    }

    public WifiAdsToggleHandler(WifiActivity activity) {
        super(1);
        this.activity = activity;
    }
}
