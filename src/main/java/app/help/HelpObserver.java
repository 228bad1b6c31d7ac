/*
 * LiveData observer shared by two screens and chosen by kind. With kind 0 the target is a
 * HelpActivity, and each emitted list replaces its adapter's items. Any other kind treats the
 * target as a SaveListFragment and the emission as the signal that a delete finished, resetting
 * selection and reloading.
 */
package app.help;

import adapter.BaseRecyclerAdapter;

import android.app.Dialog;
import android.view.ActionMode;

import androidx.lifecycle.Observer;

import app.savelist.SaveListFragment;

import java.util.List;

import checks.NullChecks;

import rentatra.co.qrscanner.ui.help.HelpActivity;

public final class HelpObserver implements Observer {

    public final int kind;
    public final Object target;

    public HelpObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                HelpActivity helpActivity = (HelpActivity) this.target;
                List list = (List) obj;
                NullChecks.checkNotNullParameter("$this_getData", helpActivity);
                BaseRecyclerAdapter baseRecyclerAdapter = helpActivity.adapter;
                // Emissions that arrive before the adapter exists are dropped, not queued.
                if (baseRecyclerAdapter != null) {
                    baseRecyclerAdapter.setItems(list);
                    return;
                }
                return;
            default:
                SaveListFragment deleteModeFragment = (SaveListFragment) this.target;
                Boolean bool = (Boolean) obj;
                NullChecks.checkNotNullParameter("$this_deleteItem", deleteModeFragment);
                // Steps run in order: selection flags reset, action mode closed, cells removed,
                // data reloaded, then the dialog dismissed. Each nullable step is skipped when it
                // is absent.
                deleteModeFragment.selectionActive = false;
                deleteModeFragment.selectAll = false;
                ActionMode actionMode = deleteModeFragment.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                // Existing cells are cleared before reloadData fills the list again.
                deleteModeFragment.getBinding().recyclerView.removeAllCells();
                deleteModeFragment.reloadData();
                Dialog dialog = deleteModeFragment.deleteDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
