/*
 * Handles a tap on a whole row and routes it by the listener's mode. In selection mode it toggles
 * the row's checkbox and reports the new checked state; otherwise it reports a plain item click
 * for the position. With no listener set, the tap has no visible effect.
 */
package app.savelist;

import android.view.View;

import rentatra.co.qrscanner.model.SaveModel;

import app.auth.AppUtils;

import checks.NullChecks;

public final class ItemClickListener implements View.OnClickListener {
    public final SaveItemCell adapter;
    public final SaveItemCell.SaveItemViewHolder holder;
    public final int position;
    public ItemClickListener(SaveItemCell adapter, SaveItemCell.SaveItemViewHolder holder, int position) {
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
        AppUtils appUtils;
        SaveItemCell.SelectionListener listener = adapter.listener;
        if (listener != null) {
            // In selection mode a row tap does the same toggle as a tap on the checkbox area, so
            // either target selects the row.
            if (listener.isSelectionMode()) {
                // The flipped value comes from the model's flag, which is not written here; an
                // unchecked item both shows and reports true.
                viewHolder.checkBox.setChecked(!((SaveModel) adapter.getItem()).isChecked());
                SaveItemCell.SelectionListener selectionListener = adapter.listener;
                if (selectionListener != null) {
                    selectionListener.onCheckedChange(position, !((SaveModel) adapter.getItem()).isChecked());
                }
                appUtils = AppUtils.INSTANCE;
                appUtils.getClass();
            } else {
                SaveItemCell.SelectionListener selectionListener2 = adapter.listener;
                if (selectionListener2 != null) {
                    selectionListener2.onItemClick(position);
                }
                appUtils = AppUtils.INSTANCE;
                appUtils.getClass();
            }
        } else {
            appUtils = AppUtils.INSTANCE;
            appUtils.getClass();
        }
    }
}
