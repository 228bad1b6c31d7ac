package app.historylist;

import android.view.View;

import checks.NullChecks;

/**
 * A long press is reported only outside selection mode.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final HistoryCell adapter;
    public final int position;

    public ItemLongClickListener(HistoryCell historyCell, int position) {
        this.adapter = historyCell;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        HistoryCell cell = this.adapter;
        int position = this.position;
        NullChecks.checkNotNullParameter("this$0", cell);
        HistoryCell.HistoryItemListener historyItemListener = cell.listener;
        if (historyItemListener != null) {
            {
                if (historyItemListener.isSelectionMode() == true) {
                    return false;
                }
            }
            HistoryCell.HistoryItemListener currentListener = cell.listener;
            if (currentListener != null) {
                currentListener.onItemLongClick(position);
                return true;
            }
        }
        // A long press that is not reported is not consumed, so Android may still deliver a click
        // to the row when the finger lifts.
        return false;
    }
}
