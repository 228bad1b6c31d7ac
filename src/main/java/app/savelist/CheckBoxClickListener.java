/*
 * Handles a tap on a row's checkbox area. When the cell has a selection listener, it flips the
 * checkbox and reports the new checked state for the row's position; with no listener the tap does
 * nothing.
 */
package app.savelist;

import android.view.View;

import rentatra.co.qrscanner.model.SaveModel;

import checks.NullChecks;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final SaveItemCell adapter;
    public final SaveItemCell.SaveItemViewHolder holder;
    public final int position;
    public CheckBoxClickListener(SaveItemCell adapter, SaveItemCell.SaveItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        SaveItemCell adapter = this.adapter;
        SaveItemCell.SaveItemViewHolder viewHolder = this.holder;
        int position = this.position;
        NullChecks.checkNotNullParameter("this$0", adapter);
        NullChecks.checkNotNullParameter("$viewHolder", viewHolder);
        if (adapter.listener != null) {
            // This method never writes the model, so both lines derive the same value from the
            // model's current flag; for example, an unchecked item shows true and reports true.
            viewHolder.checkBox.setChecked(!((SaveModel) adapter.getItem()).isChecked());
            SaveItemCell.SelectionListener selectionListener = adapter.listener;
            if (selectionListener != null) {
                selectionListener.onCheckedChange(position, !((SaveModel) adapter.getItem()).isChecked());
            }
        }
    }
}
