/*
 * Click handler for one theme row: on a tap it forwards its view holder's bound position to the
 * adapter's OnThemeClickListener, and does nothing when no listener was supplied.
 */
package app.ui.filecolor;

import android.view.View;

import checks.NullChecks;

public final class ThemeClickListener implements View.OnClickListener {

    public final ThemeAdapter adapter;
    public final ThemeAdapter.ThemeViewHolder holder;

    public ThemeClickListener(ThemeAdapter adapter, ThemeAdapter.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ThemeAdapter adapter = this.adapter;
        ThemeAdapter.ThemeViewHolder holder = this.holder;
        NullChecks.checkNotNullParameter("this$0", adapter);
        NullChecks.checkNotNullParameter("this$1", holder);
        ThemeAdapter.OnThemeClickListener listener = adapter.listener;
        if (listener != null) {
            // holder.position is the value stored by the holder's most recent bind, not a fresh
            // lookup from the RecyclerView.
            listener.onThemeClick(holder.position);
        }
    }
}
