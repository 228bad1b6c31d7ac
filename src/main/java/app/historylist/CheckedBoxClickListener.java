/*
 * Handles a tap on a history row's checkbox area by flipping the checkbox and reporting the new
 * checked state to the cell's listener, using the row position captured at bind time.
 */
package app.historylist;

import android.view.View;

import checks.NullChecks;

import rentatra.co.qrscanner.model.HistoryModel;

public final class CheckedBoxClickListener implements View.OnClickListener {
    public final HistoryCell adapter;
    public final HistoryCell.HistoryViewHolder viewHolder;
    public final int position;

    public CheckedBoxClickListener(HistoryCell historyCell, HistoryCell.HistoryViewHolder historyViewHolder, int position) {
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
        // With no listener set the tap does nothing, so the checkbox is toggled only when someone
        // will be told.
        if (cell.listener != null) {
            // The new state is the negation of the model's checked flag, not of the checkbox's
            // current state, and the model itself is not changed here.
            viewHolder.checkBox.setChecked(!((HistoryModel)cell.getItem()).isChecked());
            HistoryCell.HistoryItemListener historyItemListener = cell.listener;
            if (historyItemListener != null) {
                historyItemListener.onCheckedChange(position, !((HistoryModel)cell.getItem()).isChecked());
            }
        }
    }
}
