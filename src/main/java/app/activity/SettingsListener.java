/*
 * Serves as one listener object for three unrelated callback types, and each callback casts the
 * stored owner to the type it needs. A completed sign-out task notifies the Drive activity and
 * resets a stored sign-out request flag. An activity result is passed to a static handler on the
 * text-design activity. A preference click is matched by key against string resources to show
 * dialogs, open screens or start store links. The owner is fixed at construction, so an instance
 * can only serve the callback whose owner type it was built with.
 */
package app.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;



import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import checks.NullChecks;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import java.util.List;

import app.drive.PreferenceHelper;

import settings.NegativeClickListener;
import settings.PositiveClickListener;
import settings.SettingsScreen;
import settings.ThemeListener;
import settings.ThemeSelection;

import app.auth.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import rentatra.co.qrscanner.common.preference.MyPreference;
import rentatra.co.qrscanner.common.preference.MyPreferenceProVersion;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.changedesigntext.GarraViaTextActivity;
import rentatra.co.qrscanner.ui.filecolor.ChangeFileColorActivity;
import rentatra.co.qrscanner.ui.help.HelpActivity;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;

// Shared callback that forwards each event to the owner it was created with
public final class SettingsListener implements OnCompleteListener, ActivityResultCallback, Preference.OnPreferenceClickListener {
    /**
     * Its type must match the callback in use: GoogleDriveActivity for onComplete,
     * GarraViaTextActivity for onActivityResult, and SettingsScreen.PreferencesFragment for
     * onPreferenceClick.
     * Any other owner fails with ClassCastException.
     */
    public final Object owner;

    /**
     * Keeps the owner untyped and checks nothing here, so a mismatched owner only surfaces when a
     * callback casts it.
     */
    public SettingsListener(Object owner) {
        this.owner = owner;
    }

    // Handle onComplete events
    @Override
    public final void onComplete(Task task) {
        // A null owner passes this cast and is caught by the parameter check below; an owner of
        // any other type throws ClassCastException here.
        GoogleDriveActivity drive = (GoogleDriveActivity) owner;
        // Handle the signout completion event
        NullChecks.checkNotNullParameter("this$0", drive);
        NullChecks.checkNotNullParameter("it", task);
        // Runs whether the task succeeded or failed, since the task's result is never inspected.
        drive.onDriveSignedOut();
        // Set the request for signing out of Google Drive to false
        PreferenceHelper preferenceHelper = PreferenceHelper.INSTANCE;
        // Resets the sign-out request flag to false, stored under a key read from a string
        // resource.
        String key = drive.getString(R.string.key_request_sign_out_google_drive);
        preferenceHelper.getClass();
        PreferenceHelper.putBoolean(key, false);
    }

    // Handle ActivityResult events
    @Override
    public final void onActivityResult(Object result) {
        // Both casts are unchecked, so the result must be an ActivityResult and the owner a
        // GarraViaTextActivity, or this throws.
        GarraViaTextActivity.handleResult((GarraViaTextActivity) owner, (ActivityResult) result);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsScreen.PreferencesFragment pre = (SettingsScreen.PreferencesFragment) owner;
        int i = SettingsScreen.PreferencesFragment.REQUEST_CODE;
        // Handle the preference click event based on the key
        NullChecks.checkNotNullParameter("this$0", pre);
        // Only these two preference classes are handled; a click on any other preference type does
        // nothing but still returns true.
        if (preference instanceof MyPreference) {
            Preference preference2 = (MyPreference) preference;
            // Keys are compared one branch at a time, so the first matching key wins and a key
            // matching none falls through with no action.
            if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_app_permissions))) {
                Context requireContext = pre.requireContext();
                NullChecks.checkNotNullExpressionValue("requireContext()", requireContext);
                // Builds a dialog with a title, the permission layout as its body and an OK button
                // that has no click handler attached.
                MaterialDialog dialog = new MaterialDialog(requireContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                dialog.title(R.string.app_permission, null);
                DialogCustomViewExtKt.customView(dialog, R.layout.custom_body_permission, null, false, false, false, true);
                dialog.positiveButton(R.string.ok, null, null);
                dialog.show();
            } else if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_share))) {
                // Each branch compares the same package-name literal against a different resource
                // string to pick the share text; the first equal one wins and the last branch is
                // the default.
                if (NullChecks.areEqual("rentatra.co.qrscanner.free.innovation", pre.getString(R.string.qrscanner_pro_release))) {
                    pre.shareApp(pre.getString(R.string.scanner_app_pro));
                } else if (NullChecks.areEqual("rentatra.co.qrscanner.free.innovation", pre.getString(R.string.qrscanner_free_innovation))) {
                    pre.shareApp(pre.getString(R.string.scanner_app_free_innovation));
                } else if (NullChecks.areEqual("rentatra.co.qrscanner.free.innovation", pre.getString(R.string.super_qrscanner_free_innovation))) {
                    pre.shareApp(pre.getString(R.string.scanner_app_super_innovation));
                } else {
                    pre.shareApp(pre.getString(R.string.scanner_app));
                }
            } else if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_support))) {
                // If no activity can handle the support request, the exception is swallowed and
                // the click still counts as handled.
                try {
                    pre.openSupport();
                } catch (ActivityNotFoundException unused) {
                }
            } else if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_help))) {
                AppUtils appUtils = AppUtils.INSTANCE;
                int helpCode = SettingsScreen.helpCode;
                appUtils.getClass();
                // getContext returns null when the fragment is not attached, and in that case no
                // screen is started.
                Context requireContext3 = pre.getContext();
                Intent intent = new Intent(requireContext3, HelpActivity.class);
                if (requireContext3 != null) {
                    requireContext3.startActivity(intent);
                }
            } else if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_color_code))) {
                // Same null guard as the help branch, but using the hosting activity as the
                // context.
                Context requireActivity = pre.getActivity();
                Intent intent2 = new Intent(requireActivity, ChangeFileColorActivity.class);
                if (requireActivity != null) {
                    requireActivity.startActivity(intent2);
                }
            } else if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_rate))) {
                // Starts from the free release id, then three independent checks may overwrite it
                // in order, so the last match decides. For example, if the literal equals both the
                // pro and innovation resources, the innovation id is used.
                String string = pre.getString(R.string.qrscanner_free_release);
                if (NullChecks.areEqual("rentatra.co.qrscanner.free.innovation", pre.getString(R.string.qrscanner_pro_release))) {
                    string = pre.getString(R.string.qrscanner_pro_release);
                }
                if (NullChecks.areEqual("rentatra.co.qrscanner.free.innovation", pre.getString(R.string.qrscanner_free_innovation))) {
                    string = pre.getString(R.string.qrscanner_free_innovation);
                }
                if (NullChecks.areEqual("rentatra.co.qrscanner.free.innovation", pre.getString(R.string.super_qrscanner_free_innovation))) {
                    string = pre.getString(R.string.super_qrscanner_free_innovation);
                }
                // The market: scheme targets an installed store app; the flags keep the store
                // screen out of history and open it as a separate document task.
                Uri parse = Uri.parse("market://details?id=" + string);
                Intent intent3 = new Intent("android.intent.action.VIEW", parse);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    pre.startActivity(intent3);
                } catch (ActivityNotFoundException unused2) {
                    // With no app for the market: link, the same id is retried as a Play Store web
                    // URL without the extra flags.
                    pre.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + string)));
                }
            } else if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_supersafe))) {
                // Same store-link pattern as rating, with the target id read from a resource
                // string.
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pre.getString(R.string.supersafe_live)));
                intent4.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    pre.startActivity(intent4);
                } catch (ActivityNotFoundException unused3) {
                    pre.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + pre.getString(R.string.supersafe_live))));
                }
            } else if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_save_your_voicemails))) {
                // Same store-link pattern again, with its own id resource.
                Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pre.getString(R.string.save_your_voicemails_live)));
                intent5.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    pre.startActivity(intent5);
                } catch (ActivityNotFoundException unused4) {
                    pre.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + pre.getString(R.string.save_your_voicemails_live))));
                }
            } else if (NullChecks.areEqual(preference2.getKey(), pre.getString(R.string.key_dark_mode))) {
                AppUtils appUtils = AppUtils.INSTANCE;
                appUtils.getClass();
                // The theme picker is shown only in the pro version; otherwise the user is sent to
                // the pro upgrade screen.
                boolean isProVersion = AppUtils.isProVersion();
                if (isProVersion) {
                    ThemeSelection selection = new ThemeSelection();
                    Context requireContext2 = pre.requireContext();
                    NullChecks.checkNotNullExpressionValue("requireContext()", requireContext2);
                    MaterialDialog dialog2 = new MaterialDialog(requireContext2, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                    dialog2.title(R.string.change_theme, null);
                    Integer num = R.array.themeEntryArray;
                    // Preselects the current theme position in the single-choice list; the
                    // listener is built from the fragment and a fresh ThemeSelection.
                    int themeIndex = AppUtils.getThemePosition();
                    ThemeListener listener = new ThemeListener(pre, selection);
                    DialogSingleChoiceExtKt.listItemsSingleChoice(dialog2, num, null, null, themeIndex, true, -1, -1, listener);
                    dialog2.positiveButton(R.string.yes, null, PositiveClickListener.INSTANCE);
                    dialog2.negativeButton(R.string.no, null, NegativeClickListener.INSTANCE);
                    dialog2.show();
                } else {
                    Context requireContext4 = pre.requireContext();
                    Intent intent6 = new Intent(requireContext4, ProVersionActivity.class);
                    if (requireContext4 != null) {
                        requireContext4.startActivity(intent6);
                    }
                }
            }
        } else if (preference instanceof MyPreferenceProVersion) {
            // Only the pro-version key is acted on; other keys of this type are ignored.
            CharSequence key11 = ((MyPreferenceProVersion) preference).getKey();
            if (NullChecks.areEqual(key11, pre.getString(R.string.key_pro_version))) {
                Context requireContext5 = pre.requireContext();
                Intent intent7 = new Intent(requireContext5, ProVersionActivity.class);
                if (requireContext5 != null) {
                    requireContext5.startActivity(intent7);
                }
            }
        }
        // Always reports the click as handled, whichever branch ran.
        return true;
    }
}
