/*
 * Kotlin one-argument callback for places that require a handler but need no action; it returns
 * Unit and keeps no state.
 */
package createscreen.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that does nothing and returns Unit.
 */
public final class NoOpResultHandler extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * It holds no state, so this one shared instance can serve every caller.
     */
    public static final NoOpResultHandler INSTANCE = new NoOpResultHandler();

    @Override
    public final Object invoke(Object value) {
        return Unit.INSTANCE;
    }

    public NoOpResultHandler() {
        super(1);
    }
}
