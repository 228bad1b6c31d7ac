/*
 * Sets piracyCheckAllowed to false in the shared QRScannerApplication when the piracy checker
 * reports a denial. The error and app arguments are ignored.
 */
package app.ads;

import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

public final class PirateCheckDenyCallback implements DoNotAllowCallback {

    public final QRScannerApplication application;

    public PirateCheckDenyCallback(QRScannerApplication app) {
        this.application = app;

    }

    @Override
    public final void doNotAllow(PiracyCheckerError error, PirateApp app) {
        // Whichever of this or PirateCheckAllowCallback runs last decides the flag's value.
        this.application.piracyCheckAllowed = false;
    }
}
