/*
 * Click listener that forwards a row tap to the item listener of the adapter that built it,
 * passing the row position captured at construction. The kind field picks how the owner is read: 0
 * treats it as a HelpAdapter, any other value as a CodeAdapter. In both branches a null listener
 * makes the tap do nothing.
 */
package app.help;

import adapter.BaseRecyclerAdapter;

import android.view.View;

import ui.CodeAdapter;

import checks.NullChecks;

public final class CustomItemClickListener implements View.OnClickListener {

    /**
     * Must match the owner's real class, or the cast in onClick throws on the first tap.
     */
    public final int kind;
    public final BaseRecyclerAdapter owner;
    /**
     * Fixed at construction, so a tap reports the position from the bind that created this
     * listener.
     */
    public final int position;

    public CustomItemClickListener(BaseRecyclerAdapter baseRecyclerAdapter, int position, int kind) {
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
                int viewType = CodeAdapter.QrViewHolder.viewType;
                NullChecks.checkNotNullParameter("this$0", itemListAdapter);
                CodeAdapter.OnItemClickListener onItemClickListener = itemListAdapter.listener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                return;
            }
        }
    }
}
