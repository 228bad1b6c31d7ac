/*
 * Copies a GeneralModel delivered by the view model into the barcode activity and redraws it. Null
 * values are ignored, so the model and view already held stay as they were.
 */
package createscreen.callbacks;

import androidx.lifecycle.Observer;

import checks.NullChecks;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;

public final class IntentDataObserver implements Observer {
    public final BarcodeActivity activity;

    public IntentDataObserver(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        GeneralModel it;
        BarcodeActivity activity = this.activity;
        it = (GeneralModel) value;
        NullChecks.checkNotNullParameter("$this_getIntentData", activity);
        if (it != null) {
            activity.generalModel = it;
            activity.updateView();
        }
    }
}
