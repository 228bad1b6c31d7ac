package app.savelist;

import kotlin.jvm.functions.Function1;

import jvm.FunctionBase;

import checks.NullChecks;

import kotlin.Unit;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Accepts an AppDialog and ignores it. It holds no state, so the single shared NO_OP instance
 * serves every caller.
 */
public final class NoOpResultHandler extends FunctionBase implements Function1<Object, Object> {
    public static final NoOpResultHandler NO_OP = new NoOpResultHandler();

    public NoOpResultHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object result) {
        MaterialDialog it = (MaterialDialog) result;
        NullChecks.checkNotNullParameter("it", it);
        return Unit.INSTANCE;
    }
}
