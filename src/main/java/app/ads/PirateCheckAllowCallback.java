/*
 * Sets piracyCheckAllowed to true in the shared QRScannerApplication when the piracy checker calls
 * b().
 */
package app.ads;

import com.github.javiersantos.piracychecker.callbacks.AllowCallback;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class PirateCheckAllowCallback implements AllowCallback {

    public final QRScannerApplication application;


    public PirateCheckAllowCallback(QRScannerApplication app) {
        this.application = app;

    }

    @Override
    public final void b() {
        // Overwrites any earlier false written by PirateCheckDenyCallback.
        this.application.piracyCheckAllowed = true;
    }
}
