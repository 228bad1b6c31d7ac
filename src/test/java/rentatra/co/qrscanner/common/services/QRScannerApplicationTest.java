/*
 * Checks in one test the state that the application's startup leaves behind, then opens the
 * launcher on top of it. The application comes from RuntimeEnvironment, so its startup has run
 * before the first assertion. It checks the storage directory, the first-run flag, the encrypted
 * preferences and the licence result. It then checks that MainActivity builds its tabs, shows the
 * scanner first and registers itself on the application.
 */
package rentatra.co.qrscanner.common.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.drive.PreferenceHelper;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.main.MainActivity;
import scanner.ScannerFragment;
import security.EncryptedPreferences;
import storage.PrefsHolder;

/**
 * The start: the real application from the manifest, then the launcher.
 */
public class QRScannerApplicationTest extends AppTest {

    @Test
    public void startsTheApplicationAndOpensTheLauncherWithItsTabs() {
        QRScannerApplication app = (QRScannerApplication) RuntimeEnvironment.getApplication();
        // Both the storage directory and the not-first-running flag must exist before any screen
        // is opened.
        assertTrue(new File(app.storagePath).isDirectory());
        assertTrue(PreferenceHelper.getBoolean(app.getString(R.string.key_not_first_running), false));
        SharedPreferences secure = PrefsHolder.encryptedPrefs.prefs;
        assertTrue(secure instanceof EncryptedPreferences);
        // commit writes synchronously, so the read on the next line sees the value that went
        // through the encrypted preferences.
        secure.edit().putString("token", "secret").commit();
        assertEquals("secret", secure.getString("token", null));
        assertNotNull(app.buildSignInOptions(null));
        // The licence stand-in refuses, and the application records it.
        assertFalse(app.piracyCheckAllowed);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getBinding().toolbar);
        // Five tabs are expected with ScannerFragment in the container, and the identity check
        // (==) requires the very instance just built to be recorded as currentMainActivity.
        assertEquals(5, activity.getBinding().tabs.getTabCount());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof ScannerFragment);
        assertTrue(app.currentMainActivity == activity);
    }
}
