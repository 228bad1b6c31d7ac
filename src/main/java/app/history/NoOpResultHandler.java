package app.history;

import functions.Function1;

import intrinsics.Lambda;

import intrinsics.NullChecks;

import units.UnitHolder;

import events.ActivityEvent;

/**
 * Accepts an ActivityEvent and ignores it. It holds no state, so the single shared NO_OP instance
 * serves every caller.
 */
public final class NoOpResultHandler extends Lambda implements Function1 {
    public static final NoOpResultHandler NO_OP = new NoOpResultHandler();

    public NoOpResultHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object result) {
        ActivityEvent it = (ActivityEvent) result;
        NullChecks.checkNotNullParameter("it", it);
        return UnitHolder.INSTANCE;
    }
}
