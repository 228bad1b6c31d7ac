/*
 * Handles a tap on a history row's image by choosing one of three listener callbacks. In selection
 * mode it flips the row's checkbox and reports the new checked state. Otherwise it reports a
 * QR-code click when the captured item's barcode format is a QR code, and a plain item click for
 * every other format. The position and model it uses are captured when the row is bound.
 */
package app.historylist;

import android.view.View;

import app.auth.AppUtils;
import extensions.BarcodeFormatChecker;
import checks.NullChecks;

import rentatra.co.qrscanner.model.HistoryModel;

public final class DeleteClickListener implements View.OnClickListener {
    public final HistoryCell adapter;
    public final HistoryCell.HistoryViewHolder viewHolder;
    public final int position;
    public final HistoryModel model;

    public DeleteClickListener(HistoryCell historyCell, HistoryCell.HistoryViewHolder historyViewHolder, int position, HistoryModel historyModel) {
        this.adapter = historyCell;
        this.viewHolder = historyViewHolder;
        this.position = position;
        this.model = historyModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryCell cell = this.adapter;
        HistoryCell.HistoryViewHolder viewHolder = this.viewHolder;
        int position = this.position;
        HistoryModel data = this.model;
        NullChecks.checkNotNullParameter("this$0", cell);
        NullChecks.checkNotNullParameter("$viewHolder", viewHolder);
        NullChecks.checkNotNullParameter("$data", data);
        // Without a listener nothing happens, not even the checkbox toggle.
        HistoryCell.HistoryItemListener historyItemListener = cell.listener;
        if (historyItemListener != null) {
            boolean selectionMode = false;
            if (historyItemListener != null && historyItemListener.isSelectionMode() == true) {
                selectionMode = true;
            }
            // Selection mode is checked before the barcode format, so a QR item tapped while
            // selecting is toggled rather than opened.
            if (selectionMode) {
                // As in the other row handlers, the toggle target is the negation of the model's
                // flag, and the model is left unchanged for the listener to update.
                viewHolder.checkBox.setChecked(!((HistoryModel)cell.getItem()).isChecked());
                HistoryCell.HistoryItemListener currentListener = cell.listener;
                if (currentListener != null) {
                    currentListener.onCheckedChange(position, !((HistoryModel)cell.getItem()).isChecked());
                    return;
                }
                return;
            }
            // The barcode format of the model captured at bind time decides between onQrCodeClick
            // and onItemClick.
            if (BarcodeFormatChecker.isQRCode(AppUtils.instance, data.getBarcodeFormat())) {
                HistoryCell.HistoryItemListener currentListener = cell.listener;
                if (currentListener != null) {
                    currentListener.onQrCodeClick(position);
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
