package listeners;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

/**
 * The backup screen's small banner: once loaded it is not loaded again; after four failures it is
 * no longer asked for.
 */
public final class SmallBannerListener extends AdListener {
    public final QRScannerApplication application;
    public final Context context;

    public SmallBannerListener(QRScannerApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        application.backupSmallReady = application.backupSmallFailCount <= 3;
        application.backupSmallFailCount = application.backupSmallFailCount + 1;
    }

    @Override
    public void h() {
        application.backupSmallReady = false;
        application.backupLocale = androidx.activity.o_2.l(context);
    }
}
