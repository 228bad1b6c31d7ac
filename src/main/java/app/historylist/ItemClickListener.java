/*
 * Handles a tap on a history row's body. In selection mode it flips the row's checkbox and reports
 * the new checked state; otherwise it reports an item click. Both use the position captured when
 * the row was bound.
 */
package app.historylist;

import android.view.View;

import checks.NullChecks;

import rentatra.co.qrscanner.model.HistoryModel;

public final class ItemClickListener implements View.OnClickListener {
    public final HistoryCell adapter;
    public final HistoryCell.HistoryViewHolder viewHolder;
    public final int position;

    public ItemClickListener(HistoryCell historyCell, HistoryCell.HistoryViewHolder historyViewHolder, int position) {
        this.adapter = historyCell;
        this.viewHolder = historyViewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryCell cell = this.adapter;
        HistoryCell.HistoryViewHolder viewHolder = this.viewHolder;
        int position = this.position;
        NullChecks.checkNotNullParameter("this$0", cell);
        NullChecks.checkNotNullParameter("$viewHolder", viewHolder);
        // Without a listener the tap is ignored and the checkbox is left as it is.
        HistoryCell.HistoryItemListener historyItemListener = cell.listener;
        if (historyItemListener != null) {
            if (historyItemListener != null && historyItemListener.isSelectionMode()) {
                // The target state is the negation of the model's flag, and the model is not
                // updated here, so the listener must store the new state or the next bind restores
                // the old one.
                viewHolder.checkBox.setChecked(!((HistoryModel) cell.getItem()).isChecked());
                HistoryCell.HistoryItemListener currentListener = cell.listener;
                if (currentListener != null) {
                    currentListener.onCheckedChange(position, !((HistoryModel) cell.getItem()).isChecked());
                    return;
                }
                return;
            }
            HistoryCell.HistoryItemListener currentListener = cell.listener;
            if (currentListener != null) {
                currentListener.onItemClick(position);
            }
        }
    }
}
