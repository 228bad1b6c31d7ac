package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.drive.PreferenceHelper;
import backend.BackendServer;
import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.ui.main.MainActivity;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity;

/**
 * The settings tab: a switch kept there changes what a scan does; the pro purchase stays unpaid.
 */
public class SettingsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void cameraOff() {
        System.clearProperty("camera");
    }

    @Test
    public void theClipboardSwitchMakesAScanCopyItsContent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(EnumFragmentType.SETTINGS);
        settle();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.container);
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) tab.getChildFragmentManager().findFragmentById(R.id.settingsContainer);
        screen.findPreference(app.getString(R.string.key_copy_to_clipboard)).performClick();

        File picture = new File(app.getCacheDir(), "url.png");
        try (InputStream in = getClass().getResourceAsStream("/codes/url.png"); FileOutputStream out = new FileOutputStream(picture)) {
            in.transferTo(out);
        }
        System.setProperty("camera", picture.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.showTab(EnumFragmentType.SCANNER);
        settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(ScannerResultActivity.class, opened).setup();
        settle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPurchaseTheStoreLeavesUnpaidIsRefusedAndProStaysOff() throws Exception {
        try (BackendServer backend = new BackendServer()) {
            PreferenceHelper.putString(app.getString(R.string.key_url_system), backend.url());
            ProVersionActivity pro = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
            pro.findViewById(R.id.btnBuy).performClick();
            settle();
            assertEquals(app.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
            assertFalse(PreferenceHelper.getBoolean(app.getString(R.string.key_pro_version), false));
        }
    }
}
