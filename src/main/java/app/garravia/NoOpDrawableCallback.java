/*
 * Single-argument callback that accepts a Drawable, does nothing with it and returns Unit;
 * INSTANCE is one shared instance, and super(1) declares the arity.
 */
package app.garravia;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import checks.NullChecks;
import kotlin.Unit;

public final class NoOpDrawableCallback extends Lambda<Object> implements Function1<Object, Object> {

    public static final NoOpDrawableCallback INSTANCE = new NoOpDrawableCallback();
    public NoOpDrawableCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object drawable) {
        // The cast throws ClassCastException for a non-Drawable argument, and the check rejects
        // null before Unit is returned.
        NullChecks.checkNotNullParameter("it", (Object)((Drawable)drawable));
        return Unit.INSTANCE;
    }
}
