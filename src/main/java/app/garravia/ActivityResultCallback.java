/*
 * Callback bound to one NewGarraViaActivity; invoking it unboxes the argument, reads the
 * activity's tag and returns Unit without changing anything.
 */
package app.garravia;

import app.auth.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import kotlin.Unit;

public final class ActivityResultCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final NewGarraViaActivity activity;

    public ActivityResultCallback(NewGarraViaActivity newGarraViaActivity) {
        super(1);
        this.activity = newGarraViaActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        AppUtils appUtils = AppUtils.INSTANCE;
        String tag = this.activity.tag;
        appUtils.getClass();
        return Unit.INSTANCE;
    }
}
