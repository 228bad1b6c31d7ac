/*
 * Adapts a one-argument dialog callback into a call to AppUtils.handleEvent for the held
 * HelpActivity, returning Unit as a Kotlin function must.
 */
package app.help;

import app.auth.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import checks.NullChecks;
import jvm.FunctionBase;

import rentatra.co.qrscanner.ui.help.HelpActivity;

public final class ActivityEventHandler extends FunctionBase implements Function1<Object, Object> {

    public final HelpActivity activity;

    public ActivityEventHandler(HelpActivity helpActivity) {
        super(1);
        this.activity = helpActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-null argument that is not a MaterialDialog throws ClassCastException before
        // handleEvent runs.
        NullChecks.checkNotNullParameter("it", (MaterialDialog) obj);
        AppUtils.handleEvent(this.activity);
        return Unit.INSTANCE;
    }
}
