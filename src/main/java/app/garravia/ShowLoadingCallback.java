/*
 * Zero-argument callback that makes a TemplateViewHolder's progress bar visible.
 * TemplateViewHolder.bind passes it to launchTemplateLoad as the first callback, ahead of the
 * generation task and the result callback, and it keeps the adapter and holder it was built with.
 */
package app.garravia;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.auth.AppUtils;

public final class ShowLoadingCallback extends Lambda<Object> implements Function0<Object> {
    public final TemplateAdapter adapter;

    public final TemplateAdapter.TemplateViewHolder holder;

    public ShowLoadingCallback(TemplateAdapter templateAdapter, int pos, TemplateAdapter.TemplateViewHolder templateViewHolder) {
        super(0);
        this.adapter = templateAdapter;
        this.holder = templateViewHolder;
    }

    @Override
    public final Object invoke() {
        AppUtils appUtils = AppUtils.instance;
        String name = this.adapter.tag;
        appUtils.getClass();
        ProgressBar loading = this.holder.progressBar;
        loading.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
