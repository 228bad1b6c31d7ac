/*
 * Drives the design editor end to end under Robolectric. Setup inserts a saved TEXT code, opens it
 * from the saved tab and keeps the intent that starts the editor. Every check then builds a fresh
 * editor from that intent. Options are picked by tapping adapter rows at fixed positions. The
 * colour, template, text and premium screens are built from the intents the editor or a sub-screen
 * starts, and their results are fed back by hand with receiveResult. Assertions read the view
 * model, the stored design JSON, the written image decoded back to text and the latest
 * MaterialDialog.
 */
package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.cropimage.ImageHelper;
import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.EnumBody;
import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.EnumPositionMarker;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.model.GarraViaModel;
import rentatra.co.qrscanner.model.SaveModel;
import rentatra.co.qrscanner.model.TextModel;
import rentatra.co.qrscanner.ui.changedesigntext.GarraViaTextActivity;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;
import rentatra.co.qrscanner.ui.garravia.TemplateActivity;
import rentatra.co.qrscanner.ui.main.MainActivity;
import rentatra.co.qrscanner.ui.norvetia.NorveTiaActivity;
import storage.StorageUtils;

/**
 * The design editor opened from a saved code: its options, colours, templates, the premium popup
 * that unlocks a locked one by rewarded ads, saving and restoring, and the exit prompt. Drawn
 * with real graphics, as the previews and the saved image are read back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignEditorTest extends AppTest {
    /**
     * Adapter positions of rows in the editor's option list, clicked through tapRow, so they must
     * follow the order the adapter lays its rows out in. Most rows apply their option at once.
     * COLOR_CODE and TEXT_BELOW start a screen instead, and BODY_STAR is locked and starts the
     * premium popup.
     */
    private static final int MARKER_CORNER_10PX = 2, MARKER_CIRCLE = 4, BODY_CIRCLE = 11, BODY_STAR = 12, COLOR_CODE = 17, TEXT_BELOW = 23;
    /**
     * The row the editor works on; its uuid is the key for both the stored design and the written
     * image file that the tests read back.
     */
    private SaveModel saved;
    /**
     * Captured once in setup and reused by editor(), so every editor in a test opens the same
     * stored row.
     */
    private Intent editorIntent;

    /** A saved code, opened in the editor from the saved tab as a user does. */
    @Before
    public void openFromSavedTab() {
        online();
        saved = new SaveModel();
        saved.setCreateType("TEXT");
        saved.setCode("hello design");
        saved.setTextProductIdISNB("hello design");
        // Inserted before MainActivity is built so the saved tab lists it first, at the position
        // the click below targets.
        SQLiteHelper.onInsert(saved);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(EnumFragmentType.SAVER);
        settle();
        ((app.savelist.SaveListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).onSupportedCodeClick(0);
        // The click only records a start request. The intent is taken from the shadow rather than
        // launched, so a test can build as many editors from it as it needs.
        editorIntent = shadowOf(main).getNextStartedActivity();
    }

    /**
     * Builds and fully sets up a new editor from the captured intent. Two calls give two
     * independent activities over one stored row, which is how restoration is checked.
     */
    private NewGarraViaActivity editor() {
        NewGarraViaActivity editor = Robolectric.buildActivity(NewGarraViaActivity.class, editorIntent).setup().get();
        settle();
        return editor;
    }

    /**
     * Measures and lays the list out in a fixed 1080 by 4000 frame first, because without a layout
     * no holders are bound and findViewHolderForAdapterPosition returns null. A row that falls
     * below 4000 pixels would still have no holder and fail on itemView.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /**
     * Presses a button on the most recently shown dialog, which must be a MaterialDialog or the
     * cast throws.
     */
    private static void tapDialog(WhichButton button) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, button).performClick();
        settle();
    }

    @Test
    public void savedDesignIsWrittenAndRestored() throws Exception {
        NewGarraViaActivity editor = editor();
        assertEquals("hello design", editor.getViewModel().code);
        tapRow(editor.getBinding().recyclerView, MARKER_CORNER_10PX);
        tapRow(editor.getBinding().recyclerView, BODY_CIRCLE);
        // COLOR_CODE does not apply a colour itself; it starts PopupColorActivity, which is then
        // built from that start intent.
        tapRow(editor.getBinding().recyclerView, COLOR_CODE);
        Intent popupIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(PopupColorActivity.class.getName(), popupIntent.getComponent().getClassName());
        PopupColorActivity popup = Robolectric.buildActivity(PopupColorActivity.class, popupIntent).setup().get();
        // The swatch tagged 7 is expected to set the foreground to #3F51B5, as the stored JSON
        // check below confirms. Closing through the drag bar must finish the popup and hand the
        // colour back.
        popup.getBinding().groupLayout.findViewWithTag(7).performClick();
        popup.getBinding().includeDragToClose.imgClose.performClick();
        settle();
        assertTrue(popup.isFinishing());
        // The marker and body taps alone would already make this true, so the colour itself is
        // proven only by the stored JSON below.
        assertTrue(editor.getViewModel().isModified());

        // Save finishes the editor with RESULT_OK and writes two things keyed by the row's uuid:
        // the design JSON on the saved row and the QR image file.
        editor.getBinding().doneCancelBar.tvSave.performClick();
        settle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The stored JSON is parsed with the same helper the app uses, then marker, body and
        // foreground colour are checked one by one.
        GarraViaModel row = ImageHelper.fromJson(GarraViaModel.class, SQLiteHelper.INSTANCE.getDesignQR(saved.getUuId()).getCodeDesign());
        assertEquals(EnumPositionMarker.CORNER_10PX, row.getPositionMarker().getEnumPositionMarker());
        assertEquals(EnumBody.CIRCLE, row.getBody().getEnumBody());
        assertEquals("#3F51B5", row.getColor().getMapColor().get(EnumImage.QR_FOREGROUND));
        // Decoding the written file proves the styled code still scans to the original text.
        assertEquals("hello design", decode(BitmapFactory.decodeFile(StorageUtils.getImageFile(saved.getUuId(), EnumImage.QR_CODE).getPath())).getText());

        // A second editor must load the stored design unchanged. Comparing serialised JSON makes
        // every field count, and the loaded design must not count as modified.
        NewGarraViaActivity again = editor();
        assertEquals(ImageHelper.toJson(row), ImageHelper.toJson(again.getViewModel().getDesign()));
        assertEquals(EnumBody.CIRCLE, again.getViewModel().body.getEnumBody());
        assertFalse(again.getViewModel().isModified());
    }

    @Test
    public void untouchedDesignIsSavedWithoutACode() {
        NewGarraViaActivity editor = editor();
        assertFalse(editor.getViewModel().isModified());
        editor.getBinding().doneCancelBar.tvSave.performClick();
        settle();
        // Saving with no change leaves codeDesign null on the row, so reopening falls back to the
        // DEFAULT body.
        assertNull(SQLiteHelper.INSTANCE.getDesignQR(saved.getUuId()).getCodeDesign());
        assertEquals(EnumBody.DEFAULT, editor().getViewModel().body.getEnumBody());
    }

    @Test
    public void backAsksFirstOnlyAfterAChange() {
        NewGarraViaActivity untouched = editor();
        // With nothing changed, back finishes the editor at once with no prompt.
        untouched.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(untouched.isFinishing());

        NewGarraViaActivity changed = editor();
        tapRow(changed.getBinding().recyclerView, MARKER_CIRCLE);
        // After one change, back shows the exit prompt instead of finishing.
        changed.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse(changed.isFinishing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The prompt's text is read from the MaterialDialog's md_text_message view.
        assertEquals(changed.getString(R.string.asking_exit_qr), ((TextView) dialog.findViewById(R.id.md_text_message)).getText().toString());
        // NEGATIVE dismisses the prompt and keeps the editor open; a second back and then POSITIVE
        // finishes it.
        tapDialog(WhichButton.NEGATIVE);
        assertFalse(changed.isFinishing());
        changed.getOnBackPressedDispatcher().onBackPressed();
        settle();
        tapDialog(WhichButton.POSITIVE);
        assertTrue(changed.isFinishing());
    }

    @Test
    public void templateIsAppliedAndALockedOneOpensThePremiumPopup() {
        NewGarraViaActivity editor = editor();
        editor.getBinding().doneCancelBar.tvTemplate.performClick();
        Intent templates = shadowOf(editor).getNextStartedActivity();
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class, templates).setup().get();
        settle();
        // Expects exactly 18 templates in a grid of at most six columns, and a stored template
        // preview under the key "3" once the screen has loaded.
        assertEquals(18, screen.adapter.getItemCount());
        assertTrue(((androidx.recyclerview.widget.GridLayoutManager) screen.getBinding().recyclerView.getLayoutManager()).getSpanCount() <= 6);
        assertNotNull(StorageUtils.getImageFile("3", EnumImage.QR_TEMPLATE));

        // Position 2 is locked: tapping it starts NorveTiaActivity for the TEMPLATE view and
        // leaves the template screen open.
        tapRow(screen.getBinding().recyclerView, 2);
        Intent premium = shadowOf(screen).getNextStartedActivity();
        assertEquals(NorveTiaActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals(EnumView.TEMPLATE.name(), premium.getStringExtra(NorveTiaActivity.KEY_VIEW));
        assertFalse(screen.isFinishing());

        // Position 3 is free and applies at once. The screen finishes, and the editor's design
        // gets a CIRCLE body and CORNER_25PX markers, seen through both getDesign() and the view
        // model's positionMarker field.
        tapRow(screen.getBinding().recyclerView, 3);
        assertTrue(screen.isFinishing());
        assertEquals(EnumBody.CIRCLE, editor.getViewModel().getDesign().getBody().getEnumBody());
        assertEquals(EnumPositionMarker.CORNER_25PX, editor.getViewModel().positionMarker.getEnumPositionMarker());
    }

    @Test
    public void eachRewardLowersTheCountAndTheLastUnlocksTheTemplate() {
        NewGarraViaActivity editor = editor();
        editor.getBinding().doneCancelBar.tvTemplate.performClick();
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        settle();
        tapRow(screen.getBinding().recyclerView, 2);
        Intent premium = shadowOf(screen).getNextStartedActivity();
        NorveTiaActivity popup = Robolectric.buildActivity(NorveTiaActivity.class, premium).setup().get();
        View watch = popup.findViewById(R.id.btnWatchAds);
        // The test expects three clicks: after the first the label formats 2 into watch_item_ads,
        // after the second the popup is still open, and the third finishes it with RESULT_OK.
        watch.performClick();
        assertEquals(popup.getString(R.string.watch_item_ads, 2), popup.getBinding().watchItemAdsText.getText().toString());
        watch.performClick();
        assertFalse(popup.isFinishing());
        watch.performClick();
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());

        // The popup's result is delivered to the template screen by hand, and the screen then asks
        // for confirmation. POSITIVE applies the unlocked template, whose foreground colour is
        // #303F9F.
        shadowOf(screen).receiveResult(premium, Activity.RESULT_OK, shadowOf(popup).getResultIntent());
        settle();
        tapDialog(WhichButton.POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals("#303F9F", editor.getViewModel().colorData().get(EnumImage.QR_FOREGROUND));
    }

    @Test
    public void lockedOptionIsAppliedOnlyOnceUnlocked() {
        NewGarraViaActivity editor = editor();
        // BODY_STAR is locked, so tapping it leaves the body DEFAULT and only starts the premium
        // popup for the BODY view.
        tapRow(editor.getBinding().recyclerView, BODY_STAR);
        assertEquals(EnumBody.DEFAULT, editor.getViewModel().body.getEnumBody());
        Intent premium = shadowOf(editor).getNextStartedActivity();
        assertEquals(EnumView.BODY.name(), premium.getStringExtra(NorveTiaActivity.KEY_VIEW));

        // A cancelled result changes nothing, and the tap has to be repeated to get a new premium
        // intent.
        shadowOf(editor).receiveResult(premium, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(EnumBody.DEFAULT, editor.getViewModel().body.getEnumBody());
        tapRow(editor.getBinding().recyclerView, BODY_STAR);
        premium = shadowOf(editor).getNextStartedActivity();
        // The request intent is copied as the result data, so any extras the popup was started
        // with come back to the editor. After the confirmation dialog, the body becomes STAR.
        shadowOf(editor).receiveResult(premium, Activity.RESULT_OK, new Intent(premium));
        settle();
        tapDialog(WhichButton.POSITIVE);
        assertEquals(EnumBody.STAR, editor.getViewModel().body.getEnumBody());
    }

    @Test
    public void textScreenAddsATextUnderTheCodeAndLocksVipFonts() {
        NewGarraViaActivity editor = editor();
        // TEXT_BELOW starts GarraViaTextActivity, which is built from that start intent.
        tapRow(editor.getBinding().recyclerView, TEXT_BELOW);
        Intent textIntent = shadowOf(editor).getNextStartedActivity();
        GarraViaTextActivity screen = Robolectric.buildActivity(GarraViaTextActivity.class, textIntent).setup().get();
        screen.getBinding().editText.setText("Scan me");
        // The colour tagged 1 is expected to give #E53935, as asserted after the result returns.
        screen.getBinding().groupLayout.findViewWithTag(1).performClick();
        settle();
        screen.findViewById(R.id.btnFont).performClick();
        // The font tagged 3 is locked: it starts the premium popup for TEXT_FONT. Because nothing
        // unlocks it, the font stays SANS_SERIF.
        screen.getBinding().groupLayout.findViewWithTag(3).performClick();
        Intent premium = shadowOf(screen).getNextStartedActivity();
        assertEquals(NorveTiaActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals(EnumView.TEXT_FONT.name(), premium.getStringExtra(NorveTiaActivity.KEY_VIEW));
        // imgEdit confirms the text and finishes the screen, leaving the text in its result
        // intent.
        screen.getBinding().includeDragToClose.imgEdit.performClick();
        assertTrue(screen.isFinishing());

        // That result is delivered to the editor by hand, as the framework would after the screen
        // finishes.
        shadowOf(editor).receiveResult(textIntent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        settle();
        TextModel text = editor.getViewModel().textData().get(EnumImage.QR_TEXT_BOTTOM);
        assertEquals("Scan me", text.getData().getCurrentText());
        assertEquals("#E53935", text.getData().getCurrentColor());
        assertEquals("SANS_SERIF", text.getData().getCurrentFont());
        // The rendered image is expected to be 1024 pixels tall for the code plus 150 for the band
        // holding the bottom text.
        assertEquals(1024 + 150, editor.getViewModel().render().getHeight());
        assertEquals("Scan me", editor.getViewModel().getDesign().getText().get(EnumImage.QR_TEXT_BOTTOM).getData().getCurrentText());
    }
}
