/*
 * Passes a tap on a template item to the adapter's listener, using the position fixed when bind
 * created this listener; nothing happens when the adapter has no listener.
 */
package app.garravia;

import android.view.View;

import checks.NullChecks;

public final class TemplateItemClickListener implements View.OnClickListener {

    public final TemplateAdapter adapter;

    public final int position;
    public TemplateItemClickListener(TemplateAdapter templateAdapter, int pos) {
        super();
        this.adapter = templateAdapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        TemplateAdapter adapter = this.adapter;
        int position = this.position;
        NullChecks.checkNotNullParameter("this$0", (Object)adapter);
        TemplateAdapter.OnTemplateClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }

    }
}
