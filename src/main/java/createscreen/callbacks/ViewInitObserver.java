/*
 * Sets up the barcode format spinner when the view model signals view initialisation. It builds a
 * BarcodeFormatAdapter over the view model's format list, attaches that adapter and a selection
 * listener to the spinner, and then starts observing changes to the format list.
 */
package createscreen.callbacks;

import androidx.lifecycle.Observer;

import checks.NullChecks;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;

public final class ViewInitObserver implements Observer {
    public final BarcodeActivity activity;

    public ViewInitObserver(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean it;
        BarcodeActivity activity = this.activity;
        it = (Boolean) value;
        NullChecks.checkNotNullParameter("$this_doInitView", activity);
        // The adapter is stored on the activity before the list observer is registered, so
        // BarcodeFormatListObserver finds it non-null when it fires.
        activity.formatAdapter = new BarcodeFormatAdapter(activity, activity.getViewModel().getMBarcodeFormat());
        activity.getBinding().formatSpinner.setAdapter(activity.formatAdapter);
        activity.getBinding().formatSpinner.setOnItemSelectedListener(activity.new FormatSelectedListener());
        activity.getViewModel().getBarcodeFormat().observe(activity, new BarcodeFormatListObserver(activity));
    }
}
