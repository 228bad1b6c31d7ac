/*
 * Runs the Drive backup flow end to end against a local Drive server and a local backend. Each
 * test starts both before it runs and closes both after, and their URLs are written into
 * preferences so the app's requests go to them. Helpers insert history rows, answer the sign-in
 * activity result with an account Uri, list the files the Drive server keeps in a temporary
 * folder, and start a sync through ServiceManager. The sign-in and sync helpers call settle(), so
 * the background work has finished before the assertions on screen text, Drive files and local
 * history.
 */
package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.auth.AppUtils;
import app.drive.PreferenceHelper;
import app.drive.ServiceManager;
import backend.BackendServer;
import drive.DriveServer;
import metrics.SizeConverter;
import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.Author;
import rentatra.co.qrscanner.model.EnumStatus;
import rentatra.co.qrscanner.model.HistoryModel;
import rentatra.co.qrscanner.model.SyncDataModel;
import rentatra.co.qrscanner.ui.backup.BackupActivity;
import rentatra.co.qrscanner.ui.help.HelpActivity;

/**
 * Backup to Drive against the Drive and backend replacements: sign-in, the sync rule, sign-out
 * and switching account, a failed sign-in, and the version answer.
 */
public class BackupTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The Drive server keeps its uploads in this folder, so listing and reading its files is how
     * the tests see what was backed up; JUnit removes the folder after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private DriveServer drive;
    private BackendServer backend;

    @Before
    public void servers() throws Exception {
        backend = new BackendServer();
        drive = new DriveServer(folder.getRoot());
        // The servers must exist before their URLs are written.
        pointAtServers();
        serviceBindable();
    }

    private void pointAtServers() {
        // This is separate from the setup so that a test which clears every preference can write
        // both URLs again before signing in.
        PreferenceHelper.putString(app.getString(R.string.key_url_system), backend.url());
        PreferenceHelper.putString(app.getString(R.string.key_url_google), drive.url());
    }

    @After
    public void stop() {
        // withDriveDownTheSignInFails has already closed Drive, so this second close must not
        // throw.
        drive.close();
        backend.close();
    }

    private static void scan(String code) {
        // Both the code and the text column hold the given string, so tests can look for that text
        // in the uploaded backup.
        HistoryModel row = new HistoryModel();
        row.setCreateType("TEXT");
        row.setCode(code);
        row.setTextProductIdISNB(code);
        SQLiteHelper.onInsert(row);
    }

    private static BackupActivity signIn(BackupActivity backup, String account) {
        // The click starts an activity for result; the test answers that same intent with
        // RESULT_OK and a data Uri built from the account string, and the later assertions show
        // that the app takes this as the signed-in account.
        backup.binding.btnSignIn.performClick();
        Intent asked = shadowOf(backup).getNextStartedActivityForResult().intent;
        shadowOf(backup).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse(account)));
        settle();
        return backup;
    }

    private File[] driveFiles() {
        // listFiles returns null if the folder is not a directory; the tests expect it to exist
        // while the Drive server runs.
        return folder.getRoot().listFiles();
    }

    private static void sync() {
        ServiceManager.Companion.getInstance().prepareSync(false);
        // settle() waits for the sync's background work before the caller asserts.
        settle();
    }

    @Test
    public void signingInBacksUpTheCodesAndANewInstallGetsThemBack() throws Exception {
        scan("kept code");
        BackupActivity backup = signIn(Robolectric.buildActivity(BackupActivity.class).setup().get(), "ada@example.org");
        assertTrue(backup.binding.textEmail.getText().toString().contains("ada@example.org"));
        // With one scanned row, the screen reports one backed-up code, and Drive holds exactly one
        // file containing that text.
        assertEquals("Backed up: 1 scanned codes", backup.binding.textSyncedData.getText().toString());
        assertEquals(1, driveFiles().length);
        assertTrue(new String(Files.readAllBytes(driveFiles()[0].toPath())).contains("kept code"));

        // Deleting every row and clearing all preferences act as a new install; the clear also
        // removes the server URLs, so they are written again before the same account signs in and
        // the row is restored from Drive.
        for (HistoryModel row : SQLiteHelper.getHistoryList()) SQLiteHelper.onDelete(row);
        PreferenceHelper.preferences.edit().clear().commit();
        pointAtServers();
        signIn(Robolectric.buildActivity(BackupActivity.class).setup().get(), "ada@example.org");
        assertEquals("kept code", SQLiteHelper.getHistoryList().get(0).getCode());
    }

    @Test
    public void theSyncUploadsToAnEmptyDriveAndReplacesOnlyACopyOtherThanTheLastSynced() throws Exception {
        scan("one");
        signIn(Robolectric.buildActivity(BackupActivity.class).setup().get(), "ada@example.org");
        File copy = driveFiles()[0];
        // The upload is JSON for SyncDataModel, and its updatedDateTime is stored below as the
        // last-synced time.
        SyncDataModel uploaded = new Gson().fromJson(new String(Files.readAllBytes(copy.toPath())), SyncDataModel.class);
        assertEquals("one", uploaded.getHistoryList().get(0).getCode());

        // The copy is the one last synced: it is imported and stays.
        PreferenceHelper.putString(app.getString(R.string.key_last_time_synced), uploaded.getUpdatedDateTime());
        // The local row is deleted first; after the sync it is back, and the Drive file keeps its
        // name, so no new upload replaced it.
        SQLiteHelper.onDelete(SQLiteHelper.getHistoryList().get(0));
        sync();
        assertEquals("one", SQLiteHelper.getHistoryList().get(0).getCode());
        assertEquals(copy.getName(), driveFiles()[0].getName());

        // Another copy: imported, then replaced by a new upload.
        PreferenceHelper.putString(app.getString(R.string.key_last_time_synced), "2000-01-01 00:00:00");
        // A last-synced time that matches no copy makes the sync import and then upload again:
        // Drive still has one file, under a different name.
        sync();
        assertEquals(1, driveFiles().length);
        assertNotEquals(copy.getName(), driveFiles()[0].getName());
    }

    @Test
    public void aSyncAskedForAgainWhileOneRunsStartsNoSecond() throws Exception {
        scan("one");
        signIn(Robolectric.buildActivity(BackupActivity.class).setup().get(), "ada@example.org");
        // Drive is emptied first, so a single file at the end means exactly one upload happened.
        for (File copy : driveFiles()) assertTrue(copy.delete());
        ServiceManager manager = ServiceManager.Companion.getInstance();
        // A slow Drive: a request whose end has not come yet holds the replacement's one thread.
        java.net.Socket slow = new java.net.Socket("127.0.0.1", java.net.URI.create(drive.url()).getPort());
        slow.getOutputStream().write("GET /drive/v3/about HTTP/1.1\r\n".getBytes());
        Thread.sleep(300);
        // Two prepareSync calls back to back, then polling until syncInProgress is true, so the
        // running sync has started before the status change.
        manager.prepareSync(false);
        manager.prepareSync(false);
        while (!manager.syncInProgress) Thread.sleep(10);
        // A CONNECTED status during the sync must not start another one; closing the socket frees
        // the server so the running sync can finish.
        manager.onStatusChanged(EnumStatus.CONNECTED);
        slow.close();
        settle();
        assertEquals(1, driveFiles().length);
    }

    @Test
    public void aSyncWithoutATokenGetsOneForTheAccountSignedIn() {
        signIn(Robolectric.buildActivity(BackupActivity.class).setup().get(), "ada@example.org");
        Author author = Author.getInstance().getAuthorInfo();
        // The saved author now says it is not connected to Drive, and the sync must still leave
        // the account signed in by fetching a token for it.
        author.setConnectedToGoogleDrive(false);
        AppUtils.saveAuthor(author);
        sync();
        assertTrue(AppUtils.isSignedIn());
    }

    @Test
    public void signingOutTurnsTheBackupOffAndAnotherAccountCanSignIn() {
        BackupActivity backup = signIn(Robolectric.buildActivity(BackupActivity.class).setup().get(), "ada@example.org");
        // Signing in again on the same screen with a second account replaces both the shown email
        // and the stored user id.
        signIn(backup, "ben@example.org");
        assertTrue(backup.binding.textEmail.getText().toString().contains("ben@example.org"));
        assertEquals("ben@example.org", AppUtils.getUserId());

        // Signing out from the menu must clear the signed-in state, turn off the backup preference
        // and put the sign-in label back on the button.
        shadowOf(backup).clickMenuItem(R.id.menu_item_sign_out);
        settle();
        assertFalse(AppUtils.isSignedIn());
        assertFalse(PreferenceHelper.getBoolean(app.getString(R.string.key_backup_data), false));
        assertEquals(app.getString(R.string.sign_in), backup.binding.btnSignIn.getText().toString());
    }

    @Test
    public void withDriveDownTheSignInFails() {
        // With Drive closed before sign-in, the screen must report the failure with the
        // sign_in_failed toast.
        drive.close();
        signIn(Robolectric.buildActivity(BackupActivity.class).setup().get(), "ada@example.org");
        assertEquals(app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVersionAnswerShrinksTheBannerSlot() {
        // The backend's version answer must set hiddenRemoveSmallAds; a Help screen built
        // afterwards sets the banner height to 90 dp minus 25 dp, each converted to pixels
        // separately, so rounding can differ from converting 65 dp.
        ServiceManager.Companion.getInstance().checkVersion();
        settle();
        assertTrue(ServiceManager.Companion.getInstance().getLatestVersion().getHiddenRemoveSmallAds());
        Robolectric.buildActivity(HelpActivity.class).setup();
        assertEquals(SizeConverter.INSTANCE.dpToPx(90f) - SizeConverter.INSTANCE.dpToPx(25f), QRScannerApplication.Companion.getInstance().adBannerHeight);
    }
}
