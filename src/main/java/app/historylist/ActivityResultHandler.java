/*
 * Receives an activity result for a history fragment, null-checks the fragment and the result, and
 * reads the result code; when the code is RESULT_OK it touches the app utilities instance and
 * converts the code to a string.
 */
package app.historylist;

import rentatra.co.qrscanner.ui.history.HistoryFragment;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.auth.AppUtils;
import checks.NullChecks;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final HistoryFragment owner;

    public ActivityResultHandler(HistoryFragment historyFragment) {
        this.owner = historyFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        HistoryFragment fragment = this.owner;
        // The callback interface is used untyped here, so the argument is cast; any value that is
        // not an ActivityResult throws ClassCastException.
        ActivityResult result = (ActivityResult) obj;
        int counter = HistoryFragment.counter;
        NullChecks.checkNotNullParameter("this$0", fragment);
        NullChecks.checkNotNullParameter("result", result);
        int resultCode = result.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            AppUtils.instance.getClass();
            String.valueOf(resultCode);
        }
    }
}
