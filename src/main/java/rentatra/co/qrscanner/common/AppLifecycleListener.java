package rentatra.co.qrscanner.common;

import androidx.lifecycle.h_2;
import androidx.lifecycle.s_2;

import app.auth.AppUtils;

import app.drive.ServiceManager;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class AppLifecycleListener implements h_2 {
    /**
     * Set in onStop, so onStart acts only on a start that follows a stop.
     */
    public boolean wasStopped;

    @Override
    public final void b(s_2 owner) {

    }

    @Override
    public final void onStart(s_2 owner) {
        // The first start does nothing here. Only a start after a stop checks the version and
        // refreshes ads.
        if (wasStopped) {
            ServiceManager current = ServiceManager.instance;
            ServiceManager.Companion.getInstance().checkVersion();
            wasStopped = false;
            QRScannerApplication.instanceHolder.createAdSize().refreshExpiredAds();
            AppUtils.INSTANCE.getClass();
        }
    }

    @Override
    public final void onResume(s_2 owner) {}
    @Override
    public final void onPause(s_2 owner) {}
    @Override
    public final void onStop(s_2 owner) {
        wasStopped = true;
    }

    @Override
    public final void onDestroy(s_2 owner) {}
}
