/*
 * Wraps one of two screen refreshes as a Runnable, picked by the kind passed to the constructor.
 * Kind 0 fills a backup screen with synced item counts, the last-sync text and an enabled sign-in
 * button. Any other kind asks a text-design screen to refresh its text. The counts come from the
 * SQLite helper's save and history lists, are formatted into string resources and are rendered as
 * HTML.
 */
package app.backup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import content.ContextHelper;

import extensions.UtilsExtensions;

import java.util.List;

import text.HtmlText;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.ui.backup.BackupActivity;
import rentatra.co.qrscanner.ui.changedesigntext.GarraViaTextActivity;

import app.auth.AppUtils;
import utils.Utils;

/**
 * Runs one of two UI updates on the given activity, chosen by kind.
 */
public final class BackupUiUpdater implements Runnable {
    public final int kind;
    public final AppCompatActivity target;

    @Override
    public final void run() {
        // Kind 0 needs a BackupActivity target and any other kind a GarraViaTextActivity; a
        // mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0: {
                BackupActivity activity = (BackupActivity) this.target;
                Utils utils = Utils.INSTANCE;
                SQLiteHelper helper = SQLiteHelper.INSTANCE;
                // Both lists are fetched on every kind-0 run, though the innovation branch uses
                // only the history count.
                List saveList = helper.getSaveList(true);
                List historyList = helper.getHistoryList(true);
                activity.getBinding().textSyncedData.setVisibility(View.VISIBLE);
                String text;
                if (AppUtils.isInnovation()) {
                    String format = activity.getString(R.string.synced_innovation_data);
                    text = String.format(format, "" + historyList.size());
                } else {
                    String format = activity.getString(R.string.synced_data);
                    // Counts are turned into strings before formatting, and the save count goes
                    // first. With 5 saved and 3 history rows, the format receives "5" then "3".
                    text = String.format(format, "" + saveList.size(), "" + historyList.size());
                }
                activity.getBinding().textSyncedData.setText(HtmlText.parse(text));
                activity.getBinding().textLastSync.setText(HtmlText.parse(UtilsExtensions.getLastSyncText(utils)));
                // The sign-in button is enabled again, and the next lines give it white text.
                activity.getBinding().btnSignIn.setEnabled(true);
                TextView button = activity.getBinding().btnSignIn;
                button.setTextColor(ContextHelper.ColorApi.getColor(activity, R.color.white));
                return;
            }
            default: {
                ((GarraViaTextActivity) this.target).refreshText();
                return;
            }
        }
    }

    public BackupUiUpdater(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }
}
