package app.savelist;

import android.view.View;

import checks.NullChecks;

/**
 * Long press on a row.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SaveItemCell adapter;
    public final int position;
    public ItemLongClickListener(SaveItemCell adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final boolean onLongClick(View view) {
        SaveItemCell adapter = this.adapter;
        int position = this.position;
        NullChecks.checkNotNullParameter("this$0", adapter);
        SaveItemCell.SelectionListener listener = adapter.listener;
        // Ignored while already in selection mode or with no listener.
        if (listener != null && !listener.isSelectionMode()) {
            SaveItemCell.SelectionListener selectionListener = adapter.listener;
            if (selectionListener != null) {
                selectionListener.onItemLongClick(position);
                return true;
            }
        }
        // A long press that is not reported is not marked consumed, so Android may also deliver
        // the row's click when the press ends.
        return false;
    }
}
