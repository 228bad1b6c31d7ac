/*
 * Reports an edit click on one row to the cell's SelectionListener, passing the position captured
 * at bind time. If no listener is set, the click is dropped.
 */
package app.savelist;

import android.view.View;

import checks.NullChecks;

/**
 * Forwards the edit click for the bound position. It does not consult selection mode.
 */
public final class EditClickListener implements View.OnClickListener {
    public final SaveItemCell adapter;
    public final int position;
    public EditClickListener(SaveItemCell adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View it) {
        SaveItemCell adapter = this.adapter;
        int position = this.position;
        NullChecks.checkNotNullParameter("this$0", adapter);
        // The listener is read at click time, so one assigned after binding still receives the
        // click.
        SaveItemCell.SelectionListener selectionListener = adapter.listener;
        if (selectionListener != null) selectionListener.onEditClick(position);
    }
}
