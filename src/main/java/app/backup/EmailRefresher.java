/*
 * Wraps one of three tasks as a Runnable, chosen by the kind given to the constructor along with
 * an untyped target. Kind 0 shows the signed-in user's e-mail on the backup screen and then starts
 * sync preparation through the shared ServiceManager. Kind 1 reloads a text-design screen, and any
 * other kind invokes the target as an Action.
 */
package app.backup;

import android.view.View;

import app.drive.ServiceManager;

import functions.Action;

import strings.StringOps;

import text.HtmlText;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.backup.BackupActivity;
import rentatra.co.qrscanner.ui.changedesigntext.GarraViaTextActivity;

import app.auth.AppUtils;

/**
 * Runs one of three tasks on the given target, chosen by kind.
 */
public final class EmailRefresher implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kind 0 needs a BackupActivity, kind 1 a GarraViaTextActivity, and any other kind an
        // Action; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                BackupActivity activity = (BackupActivity) this.target;
                String email = AppUtils.getUserId();
                // Without a user id, the e-mail label and the button text stay untouched, but the
                // sync steps below still run.
                if (email != null) {
                    String format = activity.getString(R.string.current_email);
                    String text = String.format(format, email);
                    // Highlight the e-mail address inside the message
                    String highlighted = StringOps.replace(text, email, "<font color=#e19704><b>" + email + "</b></font>");
                    activity.getBinding().textEmail.setText(HtmlText.parse(highlighted));
                    activity.getBinding().textEmail.setVisibility(View.VISIBLE);
                    activity.getBinding().btnSignIn.setText(activity.getText(R.string.switch_account));
                }
                AppUtils.log(ServiceManager.class, "onDriveClientReady");
                boolean syncing = ServiceManager.Companion.getInstance().syncInProgress;
                AppUtils.log(ServiceManager.class, "isSyncingData 143" + syncing);
                // The sync flag read above is only logged; prepareSync(false) is called whatever
                // its value.
                ServiceManager.Companion.getInstance().prepareSync(false);
                return;
            }
            case 1: {
                ((GarraViaTextActivity) this.target).reloadDesign();
                return;
            }
            default: {
                ((Action) this.target).invoke();
                return;
            }
        }
    }

    public EmailRefresher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
