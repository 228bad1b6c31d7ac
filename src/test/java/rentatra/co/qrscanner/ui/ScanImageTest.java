/*
 * Drives the image-import path and the result screen under Robolectric. A shared PNG goes to
 * CropImageActivity, which either starts ScannerResultActivity with the decoded GeneralModel under
 * key_data or shows a toast. Robolectric records a started intent without launching it, so the
 * tests launch it themselves. Other tests build a model with scanned, open it through result, act
 * on the rows that actions lists, and check the intents, dialogs, clipboard and Wi-Fi state that
 * follow.
 */
package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.zxing.client.result.ParsedResultType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.ContactModel;
import rentatra.co.qrscanner.model.EnumAction;
import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.ItemNavigation;
import rentatra.co.qrscanner.ui.cropimage.CropImageActivity;
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity;

/**
 * Scanning a shared picture, and the result screen it opens.
 */
public class ScanImageTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the intent another app sends when sharing a PNG: ACTION_SEND with a file URI to the
     * named test picture in EXTRA_STREAM.
     */
    private Intent sharePicture(String name) throws Exception {
        File file = testPicture(name);
        return new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    /**
     * Opens the result screen with model under the key_data extra, the same extra
     * CropImageActivity fills, and lets queued work finish through settle before the rows are
     * read.
     */
    private ScannerResultActivity result(GeneralModel model) {
        Intent intent = new Intent(app, ScannerResultActivity.class).putExtra(app.getString(R.string.key_data), model);
        ScannerResultActivity activity = Robolectric.buildActivity(ScannerResultActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static GeneralModel scanned(ParsedResultType type) {
        GeneralModel model = new GeneralModel();
        model.setCreateType(type);
        model.setBarcodeFormat("QR_CODE");
        model.setFragmentType(EnumFragmentType.SCANNER);
        return model;
    }

    /**
     * Lists each adapter row's action in display order, so a whole screen's rows compare in one
     * assertion; each item is cast to ItemNavigation.
     */
    private static List<EnumAction> actions(ScannerResultActivity activity) {
        List<EnumAction> actions = new ArrayList<>();
        for (Object item : activity.getAdapter().getItems()) actions.add(((ItemNavigation) item).getEnumAction());
        return actions;
    }

    @Test
    public void sharedPictureIsDecodedAndItsResultIsStoredOnce() throws Exception {
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, sharePicture("url.png")).setup().get();
        settle();
        // The crop screen's started intent is only recorded, so it is read here, checked, and
        // launched by hand below.
        Intent started = shadowOf(crop).getNextStartedActivity();
        assertEquals(ScannerResultActivity.class.getName(), started.getComponent().getClassName());
        GeneralModel model = (GeneralModel) started.getSerializableExtra(app.getString(R.string.key_data));
        assertEquals(ParsedResultType.URI, model.getCreateType());
        assertEquals("https://example.org/hello", model.getUrl());

        ScannerResultActivity activity = Robolectric.buildActivity(ScannerResultActivity.class, started).setup().get();
        settle();
        assertEquals("https://example.org/hello", activity.binding.contentText.getText().toString());
        // A URL result shows exactly these three rows in this order; the contact test below shows
        // per-field rows inserted before Other.
        assertEquals(List.of(EnumAction.DO_ADVANCE, EnumAction.Other, EnumAction.CLIPBOARD), actions(activity));
        assertEquals(1, SQLiteHelper.INSTANCE.getHistoryList().size());
        // Recreating the activity must not store the same scan again, so the history count stays
        // at 1.
        activity.recreate();
        settle();
        assertEquals(1, SQLiteHelper.INSTANCE.getHistoryList().size());
    }

    /**
     * Runs with Robolectric's native graphics mode, so bitmap decoding uses real native graphics.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPictureWithAShortNameIsReadAndOneThatCannotBeOpenedEndsInTheMessage() throws Exception {
        // The picture is renamed to a two-letter name, so decoding must not depend on the file
        // name's length.
        File shortName = new File(testPicture("url.png").getParent(), "ab.png");
        assertTrue(testPicture("url.png").renameTo(shortName));
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shortName));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, share).setup().get();
        settle();
        assertEquals(ScannerResultActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());

        // The same share intent now points at a file in that folder that is never created: nothing
        // is started and the importing error toast is shown.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(shortName.getParent(), "gone.png")));
        crop = Robolectric.buildActivity(CropImageActivity.class, share).setup().get();
        settle();
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertEquals(app.getString(R.string.error_occurred_importing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureWithoutACodeEndsInTheMessage() throws Exception {
        // A picture with no code leaves the crop screen in place and shows the unsupported-format
        // toast, not the importing error.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, sharePicture("blank.png")).setup().get();
        settle();
        assertNull(shadowOf(crop).getNextStartedActivity());
        assertEquals(app.getString(R.string.can_not_support_this_format), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactRowsActOnEachFieldAndTheChosenFieldsAreCopied() {
        // A contact with one CELL phone and one WORK email; the raw MECARD text is set as the code
        // beside the parsed fields.
        GeneralModel model = scanned(ParsedResultType.ADDRESSBOOK);
        ContactModel contact = new ContactModel();
        contact.getPhones().put("CELL", "+15550100");
        contact.getEmails().put("WORK", "ada@example.org");
        model.setContact(contact);
        model.setCode("MECARD:N:Ada;TEL:+15550100;EMAIL:ada@example.org;;");
        ScannerResultActivity activity = result(model);
        // Each phone and each email gets its own row, placed after DO_ADVANCE and before Other.
        assertEquals(List.of(EnumAction.DO_ADVANCE, EnumAction.PHONE_ADDRESS_BOOK, EnumAction.EMAIL_ADDRESS_BOOK, EnumAction.Other, EnumAction.CLIPBOARD), actions(activity));

        // Row 1 is the phone row; acting on it starts an intent whose data is the number as a tel:
        // URI.
        activity.onItemAction(1, "+15550100", "+15550100", EnumAction.PHONE_ADDRESS_BOOK);
        assertEquals("tel:+15550100", shadowOf(activity).getNextStartedActivity().getDataString());

        // The copy menu opens a multi-choice dialog; items 1 and 2 are checked and confirmed.
        tapMenu(activity.binding.toolbar, R.id.menu_item_copy);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt.checkItems(dialog, new int[] {1, 2});
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected text joins the entries at positions 1 and 2 of the view model's clipboard
        // map with a newline, so dialog items follow the map's value order.
        List<String> chosen = new ArrayList<>(activity.viewModel.getHashClipboard().values());
        assertEquals(chosen.get(1) + "\n" + chosen.get(2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void wifiRowAsksToTurnWifiOnOrConfirmsTheJoin() {
        GeneralModel model = scanned(ParsedResultType.WIFI);
        model.setSsId("HomeNet");
        model.setPassword("secret123");
        ScannerResultActivity activity = result(model);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

        // With Wi-Fi off, confirming the row's dialog opens the system Wi-Fi settings instead of
        // joining.
        wifi.setWifiEnabled(false);
        activity.onItemAction(1, "HomeNet", "None", EnumAction.Other);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // With Wi-Fi on, confirming the same dialog adds a network suggestion whose SSID is the
        // scanned network name.
        wifi.setWifiEnabled(true);
        activity.onItemAction(1, "HomeNet", "None", EnumAction.Other);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertEquals("HomeNet", wifi.getNetworkSuggestions().get(0).getSsid());
    }
}
