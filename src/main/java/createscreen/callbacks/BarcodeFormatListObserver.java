/*
 * Refreshes the barcode screen whenever its list of barcode formats changes. The spinner adapter
 * is told to redraw its rows, and then the activity recomputes its view. The delivered list is
 * cast but never read here.
 */
package createscreen.callbacks;

import android.widget.BaseAdapter;

import androidx.lifecycle.Observer;

import java.util.List;

import checks.NullChecks;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;

public final class BarcodeFormatListObserver implements Observer {
    public final BarcodeActivity activity;

    public BarcodeFormatListObserver(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        List it;
        BarcodeActivity activity = this.activity;
        it = (List) value;
        NullChecks.checkNotNullParameter("$this_getBarcodeFormat", activity);
        BaseAdapter baseAdapter = activity.formatAdapter;
        // formatAdapter stays null until ViewInitObserver creates it, so a change that arrives
        // before that only updates the view.
        if (baseAdapter != null) {
            baseAdapter.notifyDataSetChanged();
        }
        activity.updateView();
    }
}
