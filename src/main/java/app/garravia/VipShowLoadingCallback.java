/*
 * Zero-argument Kotlin function object that, when invoked, shows the stored holder's progress bar
 * and returns Unit; the adapter and position passed in are not kept.
 */
package app.garravia;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * The pre-execute step of a locked template's load: it shows the spinner.
 */
public final class VipShowLoadingCallback extends Lambda<Object> implements Function0<Object> {
    public final TemplateAdapter.VipViewHolder holder;

    public VipShowLoadingCallback(TemplateAdapter adapter, int pos, TemplateAdapter.VipViewHolder holder) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        holder.progressBar.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
