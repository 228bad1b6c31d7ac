/*
 * Handles the result of a screen launched from the template activity. On RESULT_OK, it reads a
 * design index and a view name from the returned intent and shows an unlock dialog whose OK button
 * runs EnumViewUnlockAction with those values. Any other result code is ignored and no dialog is
 * shown.
 */
package app.garravia;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialog.AppDialog;
import checks.NullChecks;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.ui.garravia.TemplateActivity;

public final class TemplateResultCallback implements ActivityResultCallback<ActivityResult> {
    public TemplateResultCallback(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        AppDialog dialog;
        TemplateActivity templateActivity = this.activity;
        NullChecks.checkNotNullParameter("this$0", templateActivity);
        NullChecks.checkNotNullParameter("result", result);
        if (result.getResultCode() != Activity.RESULT_OK) return;

        Intent result_data = result.getData();

        int key_change_design_index = 0;
        if (result_data != null) {
            key_change_design_index = result_data.getIntExtra("key_change_design_index", 0);
        }
        // The view name defaults to "LOGO" when there is no intent or no such extra.
        String key_change_design_current_view = "LOGO";
        if (result_data != null) {
            String data = result_data.getStringExtra("key_change_design_current_view");
            if (data != null) {
                key_change_design_current_view = data;
            }
        }
        final int index = key_change_design_index;  // 0 if there is no intent or the extra is missing
        // valueOf needs an exact constant name; any other string in the extra throws
        // IllegalArgumentException here, before the dialog is built.
        final EnumView view = EnumView.valueOf(key_change_design_current_view);
        dialog = new AppDialog(templateActivity);
        AppDialog.setTitle(dialog, R.string.alert, null, 2);
        AppDialog.setMessage(dialog, R.string.new_design_unlocked, null, 6);
        // The index and view are captured in the button action now. With view TEMPLATE, pressing
        // OK forwards the template at that index and finishes the activity.
        AppDialog.setPositiveButton(dialog, R.string.ok, new EnumViewUnlockAction(view, activity, index), 2);
        dialog.show();
    }
    public final TemplateActivity activity;

}
