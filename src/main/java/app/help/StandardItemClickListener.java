/*
 * Click listener with the same shape as CustomItemClickListener: it holds an adapter, a row
 * position and a kind, and on a tap calls the owner's item listener with that position. Kind 0
 * reads the owner as a HelpAdapter, as StandardViewHolder uses it; any other kind reads it as a
 * CodeAdapter.
 */
package app.help;

import adapter.BaseRecyclerAdapter;

import android.view.View;

import ui.CodeAdapter;

import checks.NullChecks;

public final class StandardItemClickListener implements View.OnClickListener {

    /**
     * Must agree with the owner's actual class; a mismatch throws ClassCastException on the first
     * tap.
     */
    public final int kind;
    public final BaseRecyclerAdapter owner;
    public final int position;

    public StandardItemClickListener(BaseRecyclerAdapter baseRecyclerAdapter, int position, int kind) {
        this.kind = kind;
        this.owner = baseRecyclerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HelpAdapter helpAdapter = (HelpAdapter) this.owner;
                int position = this.position;
                NullChecks.checkNotNullParameter("this$0", helpAdapter);
                HelpAdapter.OnItemClickListener onItemClickListener = helpAdapter.listener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                return;
            }
            default: {
                CodeAdapter itemListAdapter = (CodeAdapter) this.owner;
                int position = this.position;
                int viewType = CodeAdapter.BarcodeViewHolder.viewType;
                NullChecks.checkNotNullParameter("this$0", itemListAdapter);
                CodeAdapter.OnItemClickListener onItemClickListener = itemListAdapter.listener;
                // A null listener leaves the tap unhandled.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                return;
            }
        }
    }
}
