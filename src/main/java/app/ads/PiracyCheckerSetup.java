/*
 * Configures the PiracyChecker it receives as its argument. It first adds the GOOGLE_PLAY
 * installer ID to the checker's e list and then runs PiracyCallbacksConfigurator to attach the
 * callbacks. An argument that is not a PiracyChecker makes the cast throw.
 */
package app.ads;

import compat.StringUtils;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallbacksDSL;
import com.github.javiersantos.piracychecker.enums.InstallerID;

import kotlin.jvm.functions.Function1;

import jvm.FunctionBase;

import java.util.Arrays;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

import kotlin.Unit;

public final class PiracyCheckerSetup extends FunctionBase implements Function1<Object, Object> {
    public final QRScannerApplication application;

    @Override
    public final Object invoke(Object o) {
        PiracyChecker piracyChecker = (PiracyChecker) o;
        InstallerID[] ids = {InstallerID.GOOGLE_PLAY};
        // Arrays.copyOf with length 1 copies the one-element array unchanged before StringUtils
        // turns it into a list.
        piracyChecker.e.addAll(StringUtils.asList((InstallerID[]) Arrays.copyOf(ids, 1)));
        new PiracyCallbacksConfigurator(piracyChecker, application).invoke(new PiracyCheckerCallbacksDSL(piracyChecker));
        return Unit.INSTANCE;
    }

    public PiracyCheckerSetup(QRScannerApplication application) {
        super(1);
        this.application = application;
    }
}
