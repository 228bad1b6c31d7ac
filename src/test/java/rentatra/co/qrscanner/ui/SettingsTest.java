/*
 * Works the settings tab and the screens reached from it. settingsTab switches MainActivity to the
 * settings tab, clears the intents recorded so far and returns the nested PreferenceFragmentCompat
 * so a preference can be clicked. Each test follows one setting to its effect: a scan copied to
 * the clipboard, the pro screen or a dialog, a checkout refused by BackendServer, a stored colour
 * drawing a code, and help opening the supported codes.
 */
package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.result.ParsedResultType;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.drive.PreferenceHelper;
import backend.BackendServer;
import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.ui.filecolor.ChangeFileColorActivity;
import rentatra.co.qrscanner.ui.help.HelpActivity;
import rentatra.co.qrscanner.ui.main.MainActivity;
import rentatra.co.qrscanner.ui.review.ReviewActivity;
import rentatra.co.qrscanner.ui.supportedcode.SupportedCodeActivity;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity;

/**
 * The settings tab: a switch kept there changes what a scan does; the pro purchase stays unpaid.
 */
public class SettingsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theClipboardSwitchMakesAScanCopyItsContent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One click turns the copy-to-clipboard setting on; the scan below checks its effect on
        // the result screen.
        settingsTab(main).findPreference(app.getString(R.string.key_copy_to_clipboard)).performClick();

        pointCameraAt("url.png");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.showTab(EnumFragmentType.SCANNER);
        settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The result screen is launched from the recorded intent before the clipboard is read,
        // since the copy is checked only after it opens.
        Robolectric.buildActivity(ScannerResultActivity.class, opened).setup();
        settle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theThemeEntryLeadsToTheProScreenUnlessProIsOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceFragmentCompat screen = settingsTab(main);
        screen.findPreference(app.getString(R.string.key_dark_mode)).performClick();
        settle();
        assertEquals(ProVersionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once key_pro_version is true, the same click starts nothing and shows a dialog instead.
        PreferenceHelper.putBoolean(app.getString(R.string.key_pro_version), true);
        screen.findPreference(app.getString(R.string.key_dark_mode)).performClick();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private PreferenceFragmentCompat settingsTab(MainActivity main) {
        main.showTab(EnumFragmentType.SETTINGS);
        settle();
        // Drops intents started while switching tabs, so assertions after a click see only what
        // that click started.
        shadowOf(main).clearNextStartedActivities();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The settings tab holds its preferences as a child fragment in settingsContainer, not
        // directly in the activity's container.
        return (PreferenceFragmentCompat) tab.getChildFragmentManager().findFragmentById(R.id.settingsContainer);
    }

    @Test
    public void aPurchaseTheStoreLeavesUnpaidIsRefusedAndProStaysOff() throws Exception {
        // Try-with-resources stops the server when the test ends, even when an assertion fails.
        try (BackendServer backend = new BackendServer()) {
            // Points the app's backend setting at the local server, whose paid token set is empty,
            // so its checkout answers 402.
            PreferenceHelper.putString(app.getString(R.string.key_url_system), backend.url());
            ProVersionActivity pro = Robolectric.buildActivity(ProVersionActivity.class).setup().get();
            pro.findViewById(R.id.btnBuy).performClick();
            settle();
            assertEquals(app.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
            // The refused checkout leaves key_pro_version false, read with false as the default.
            assertFalse(PreferenceHelper.getBoolean(app.getString(R.string.key_pro_version), false));
        }
    }

    @Test
    public void theChosenFileColourIsKeptAndDrawsTheCodesMadeAfter() {
        ChangeFileColorActivity colours = Robolectric.buildActivity(ChangeFileColorActivity.class).setup().get();
        settle();
        RecyclerView list = colours.getBinding().recyclerView;
        // Position 2 is clicked, and the stored key_theme_color must be that same index, 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(2, PreferenceHelper.getInt(app.getString(R.string.key_theme_color), 0));

        GeneralModel model = new GeneralModel();
        model.setCreateType(ParsedResultType.TEXT);
        model.setTextProductIdISNB("colour");
        model.setBarcodeFormat("QR_CODE");
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class,
            new Intent().putExtra(app.getString(R.string.key_data), model)).setup().get();
        settle();
        Bitmap code = review.bitmap;
        // A code made after the choice must contain theme_red, the colour expected for position 2.
        int dark = app.getColor(R.color.theme_red);
        boolean drawnInIt = false;
        // Walks the middle row left to right and stops at the first pixel equal to that colour.
        for (int x = 0; x < code.getWidth() && !drawnInIt; x++) drawnInIt = code.getPixel(x, code.getHeight() / 2) == dark;
        assertEquals(true, drawnInIt);
    }

    @Test
    public void helpOpensTheSupportedCodes() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        settle();
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // The first help entry opens the supported codes screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(help).getNextStartedActivity();
        assertEquals(SupportedCodeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
