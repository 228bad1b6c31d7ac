/*
 * Runs one of three click behaviours, chosen by the integer given to the constructor, and casts
 * the owner to the type that behaviour needs. Action 0 opens the pro-version screen from the
 * application context. Action 1 cancels and closes the crop screen. Any other value asks whether
 * to delete the whole save list. The action code and the owner must match, or the click fails with
 * a ClassCastException.
 */
package app.ads;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.savelist.SaveListFragment;
import app.savelist.NoOpResultHandler;
import app.savelist.ShowDialogAction;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.ui.cropimage.CropImageActivity;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ActionBarClickListener implements View.OnClickListener {
    public final int action;
    public final ComponentCallbacks owner;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Context application = (QRScannerApplication) owner;
                Context applicationContext = application.getApplicationContext();
                Intent intent = new Intent(applicationContext, ProVersionActivity.class);
                // An application context has no task of its own, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (applicationContext != null) {
                    applicationContext.startActivity(intent);
                }
                return;
            }
            case 1: {
                Activity activity = (CropImageActivity) owner;
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            default: {
                SaveListFragment fragment = (SaveListFragment) owner;
                // The confirmation dialog appears only when the save list has at least one entry,
                // so with an empty list the click does nothing.
                if (SQLiteHelper.INSTANCE.getSaveList().size() != 0) {
                    Context context = fragment.requireContext();
                    MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    dialog.title(R.string.delete, null);
                    dialog.message(null, fragment.getString(R.string.delete_entire_save), null);
                    // Yes hands the fragment to ShowDialogAction, while No gets the shared NO_OP
                    // handler.
                    dialog.positiveButton(R.string.yes, null, (kotlin.jvm.functions.Function1) new ShowDialogAction(fragment));
                    dialog.negativeButton(R.string.no, null, (kotlin.jvm.functions.Function1) NoOpResultHandler.NO_OP);
                    dialog.show();
                }
                return;
            }
        }
    }

    public ActionBarClickListener(ComponentCallbacks callbacks, int i) {
        action = i;
        owner = callbacks;
    }
}
