/*
 * Exercises ReviewActivity with three kinds of input: an ACTION_SEND share carrying text, an
 * ACTION_SEND share carrying a vCard stream, and a GeneralModel passed under key_data. Each check
 * builds the activity and decodes the bitmap in qrImage back to text. It then inspects the saved
 * rows in SQLite or the activity's share and print flags.
 */
package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.zxing.client.result.ParsedResultType;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.SaveModel;
import rentatra.co.qrscanner.ui.review.ReviewActivity;

/**
 * The review screen: the code it draws, saving it, sharing and printing it, and what other apps
 * share to it.
 */
public class ReviewActivityTest extends AppTest {
    private static ReviewActivity open(Intent intent) {
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static Intent share(String type) {
        return new Intent(Intent.ACTION_SEND).setType(type);
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws; the result is the text the drawn
     * code scans to.
     */
    private static String shown(ReviewActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) activity.binding.qrImage.getDrawable()).getBitmap();
        return decode(bitmap).getText();
    }

    @Test
    public void sharedTextIsDrawnAndLandsInTheSavedList() throws Exception {
        ReviewActivity activity = open(share("text/plain").putExtra(Intent.EXTRA_TEXT, "hello world"));
        assertEquals("hello world", shown(activity));
        List<SaveModel> saves = SQLiteHelper.INSTANCE.getSaveList();
        // Shared content is saved as soon as it is shown, as exactly one TEXT row.
        assertEquals(1, saves.size());
        assertEquals("hello world", saves.get(0).getCode());
        assertEquals("TEXT", saves.get(0).getCreateType());
        assertTrue(activity.isSaved());
    }

    @Test
    public void sharedVcardIsDrawnAsTheContact() throws Exception {
        // The card sits in the app cache and is passed as a file URI stream. The drawn code must
        // carry the exact file text, newlines included.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ada.vcf");
        String vcard = "BEGIN:VCARD\nVERSION:3.0\nFN:Ada Lovelace\nTEL:+442079460000\nEND:VCARD\n";
        try (FileWriter out = new FileWriter(card)) {
            out.write(vcard);
        }
        ReviewActivity activity = open(share("text/x-vcard").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(card)));
        assertEquals(vcard, shown(activity));
        SaveModel save = SQLiteHelper.INSTANCE.getSaveList().get(0);
        // Saved as ADDRESSBOOK, with the full name taken from the card's FN line.
        assertEquals("ADDRESSBOOK", save.getCreateType());
        assertEquals("Ada Lovelace", save.getFullName());
    }

    /** A URL code handed to the screen, as the lists and create screens do. */
    private static GeneralModel handedIn() {
        GeneralModel model = new GeneralModel();
        model.setCreateType(ParsedResultType.URI);
        model.setUrl("https://example.org");
        model.setBarcodeFormat("QR_CODE");
        return model;
    }

    @Test
    public void savingAHandedInCodeTwiceKeepsOneRow() throws Exception {
        GeneralModel model = handedIn();
        Intent intent = new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_data), model);
        ReviewActivity activity = open(intent);
        assertEquals("https://example.org", shown(activity));
        // A handed-in code is not saved on opening, unlike a share.
        assertFalse(activity.isSaved());
        activity.binding.llChangeColor.performClick();
        // The test expects the colour button and save() together to leave a single URI row with
        // the URL.
        activity.save();
        List<SaveModel> saves = SQLiteHelper.INSTANCE.getSaveList();
        assertEquals(1, saves.size());
        assertEquals("https://example.org", saves.get(0).getUrl());
        assertEquals("URI", saves.get(0).getCreateType());
    }

    @Test
    public void aCodeWhoseImageIsNotWrittenYetIsDrawnFromItsContent() throws Exception {
        GeneralModel model = handedIn();
        // No image file exists for this uuid, so the screen must draw the code from the URL
        // instead.
        model.setUuId("not-written-yet");
        assertEquals("https://example.org", shown(open(new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_data), model))));
    }

    @Test
    public void shareSendsTheImageAndPrintIsReached() {
        ReviewActivity activity = open(share("text/plain").putExtra(Intent.EXTRA_TEXT, "print me"));
        // The chooser wraps an ACTION_SEND whose stream is a content URI to the image. The
        // activity keeps that URI and clears shareRequested once the share is sent.
        tapMenu(activity.binding.toolbar, R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", image.getScheme());
        assertNotNull(activity.imageUri);
        assertFalse(activity.shareRequested);

        // Print is reached only once bitmapReady is true, and saveRequested is expected to be
        // cleared afterwards.
        assertTrue(activity.bitmapReady);
        tapMenu(activity.binding.toolbar, R.id.menu_print);
        assertFalse("the print job was handed on", activity.saveRequested);
    }
}
