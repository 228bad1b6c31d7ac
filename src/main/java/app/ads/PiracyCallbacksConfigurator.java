/*
 * A one-argument function object that builds three callback objects from the stored application,
 * assigns them to the checker's fields and returns Unit. PiracyCheckerSetup creates and invokes it
 * once the installer list is set.
 */
package app.ads;

import com.github.javiersantos.piracychecker.PiracyChecker;

import kotlin.jvm.functions.Function1;

import jvm.FunctionBase;

import app.support.AppHelpers;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

import kotlin.Unit;

public final class PiracyCallbacksConfigurator extends FunctionBase implements Function1<Object, Object> {
    public final PiracyChecker checker;
    public final QRScannerApplication application;

    @Override
    public final Object invoke(Object callback) {
        // The callbacks are stored on the checker itself.
        checker.g = new PirateCheckAllowCallback(application);
        checker.h = new PirateCheckDenyCallback(application);
        checker.i = new AppHelpers(application);
        return Unit.INSTANCE;
    }

    public PiracyCallbacksConfigurator(PiracyChecker checker, QRScannerApplication application) {
        // Passing 1 records the function's arity of one.
        super(1);
        this.checker = checker;
        this.application = application;
    }
}
