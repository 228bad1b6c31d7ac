/*
 * Watches a lifecycle owner and, when it starts again after having stopped, has the service
 * manager check the version and the application refresh expired ads. The wasStopped flag, set in
 * onStop and cleared in onStart, links the two callbacks.
 */
package rentatra.co.qrscanner.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.auth.AppUtils;

import app.drive.ServiceManager;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class AppLifecycleListener implements DefaultLifecycleObserver {
    public boolean wasStopped;

    @Override
    public final void onCreate(LifecycleOwner owner) {

    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // The first start has no stop before it, so this branch is skipped.
        if (wasStopped) {
            ServiceManager current = ServiceManager.Companion.getInstance();
            ServiceManager.Companion.getInstance().checkVersion();
            wasStopped = false;
            QRScannerApplication.Companion.getInstance().refreshExpiredAds();
            AppUtils.INSTANCE.getClass();
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {}
    @Override
    public final void onPause(LifecycleOwner owner) {}
    @Override
    public final void onStop(LifecycleOwner owner) {
        wasStopped = true;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {}
}
