/*
 * Observes a value and reacts in one of two ways, chosen by kind. For kind 0 it refreshes a save
 * list fragment after a delete: it removes all cells, reloads the data and dismisses the delete
 * dialog if one is set. For any other kind it treats the value as a list and hands it to the
 * supported-code activity's adapter, if that adapter exists.
 */
package app.savelist;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import java.util.List;

import rentatra.co.qrscanner.ui.supportedcode.SupportedCodeActivity;

import adapter.BaseRecyclerAdapter;

import checks.NullChecks;

public final class ResultObserver implements Observer {
    /**
     * Fixed at construction, kind decides how target and each value are cast in onChanged; a kind
     * that does not match the target fails with a ClassCastException.
     */
    public final int kind;
    public final Object target;
    // kind 0: target is a SaveListFragment whose items were deleted; otherwise a SupportedCodeActivity
    public ResultObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                SaveListFragment receiver$0 = (SaveListFragment) target;
                Boolean result = (Boolean) value;
                NullChecks.checkNotNullParameter("$this_deleteEntireItem", receiver$0);
                receiver$0.getBinding().recyclerView.removeAllCells();
                receiver$0.reloadData();
                Dialog dialog = receiver$0.deleteDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                SupportedCodeActivity activity = (SupportedCodeActivity) target;
                List items = (List) value;
                NullChecks.checkNotNullParameter("$this_getData", activity);
                BaseRecyclerAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.setItems(items);
                }
                break;
            }
        }
    }
}
