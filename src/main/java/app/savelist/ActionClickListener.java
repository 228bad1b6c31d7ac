/*
 * Routes a click on a row's code image to the cell's SelectionListener. It uses the position and
 * model captured when SaveItemCell bound the row. With no listener set, nothing happens. In
 * selection mode the check box flips and the new state is reported. Otherwise, formats accepted by
 * BarcodeFormatChecker.isQRCode go to onSupportedCodeClick and every other format goes to
 * onItemClick.
 */
package app.savelist;

import android.view.View;

import rentatra.co.qrscanner.model.SaveModel;

import app.auth.AppUtils;

import checks.NullChecks;

import extensions.BarcodeFormatChecker;

/**
 * Click on a row's code image. In selection mode it toggles the check like a row click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SaveItemCell adapter;
    public final SaveItemCell.SaveItemViewHolder holder;
    public final int position;
    public final SaveModel save;
    public ActionClickListener(SaveItemCell adapter, SaveItemCell.SaveItemViewHolder holder, int position, SaveModel save) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.save = save;
    }
    @Override
    public final void onClick(View view) {
        SaveItemCell cell = this.adapter;
        SaveItemCell.SaveItemViewHolder viewHolder = this.holder;
        int position = this.position;
        SaveModel data = this.save;
        NullChecks.checkNotNullParameter("this$0", cell);
        NullChecks.checkNotNullParameter("$viewHolder", viewHolder);
        NullChecks.checkNotNullParameter("$data", data);
        SaveItemCell.SelectionListener listener = cell.listener;
        if (listener != null) {
            if (listener.isSelectionMode()) {
                // Both the box and the reported flag use the inverse of the cell's current item
                // flag, not the captured save. The model's flag is left unchanged here.
                viewHolder.checkBox.setChecked(!((SaveModel) cell.getItem()).isChecked());
                SaveItemCell.SelectionListener selectionListener = cell.listener;
                if (selectionListener != null) {
                    selectionListener.onCheckedChange(position, !((SaveModel) cell.getItem()).isChecked());
                }
            } else if (BarcodeFormatChecker.isQRCode(AppUtils.INSTANCE, data.getBarcodeFormat())) {
                SaveItemCell.SelectionListener selectionListener2 = cell.listener;
                if (selectionListener2 != null) selectionListener2.onSupportedCodeClick(position);
            } else {
                SaveItemCell.SelectionListener selectionListener3 = cell.listener;
                if (selectionListener3 != null) selectionListener3.onItemClick(position);
            }
        }
    }
}
