package app.garravia;

import android.graphics.drawable.Drawable;

import functions.Function1;
import i6.Lambda;
import checks.NullChecks;
import v5.UnitHolder;

/**
 * A one-argument callback that ignores the drawable. It is shared as INSTANCE because it holds no
 * state.
 */
public final class NoOpDrawableCallback extends Lambda implements Function1 {

    public static final NoOpDrawableCallback INSTANCE = new NoOpDrawableCallback();
    public NoOpDrawableCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object drawable) {
        // A null drawable still fails here.
        NullChecks.checkNotNullParameter("it", (Object)((Drawable)drawable));
        return UnitHolder.INSTANCE;
    }
}
