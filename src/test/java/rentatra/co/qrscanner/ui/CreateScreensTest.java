/*
 * Tests each code-creation screen by typing into its fields, tapping the create menu item and
 * taking the intent it starts. The GeneralModel in that intent is given to a real ReviewActivity,
 * and the text that screen encodes is parsed with ZXing's ResultParser. Each assertion therefore
 * checks the content a scanner would read back. A null from the create helper means no screen was
 * started, which is how refused input shows up. A small ContentProvider supplies one contact for
 * the picker test, and a barcode helper checks each format's acceptance rules, including check
 * digits.
 */
package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import createscreen.callbacks.EventDatePickerListener;
import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;
import rentatra.co.qrscanner.ui.create.ContactActivity;
import rentatra.co.qrscanner.ui.create.EmailActivity;
import rentatra.co.qrscanner.ui.create.EventActivity;
import rentatra.co.qrscanner.ui.create.LocationActivity;
import rentatra.co.qrscanner.ui.create.MessageActivity;
import rentatra.co.qrscanner.ui.create.TelephoneActivity;
import rentatra.co.qrscanner.ui.create.TextActivity;
import rentatra.co.qrscanner.ui.create.UrlActivity;
import rentatra.co.qrscanner.ui.create.WifiActivity;
import rentatra.co.qrscanner.ui.review.ReviewActivity;

/**
 * The create screens: each makes a code from what is typed, whose content reads back as it;
 * empty or invalid fields show their error and open nothing.
 */
public class CreateScreensTest extends AppTest {
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // settle() lets work posted during setup finish before any field is typed into.
        settle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Create, then the code handed to the review screen, or null when nothing opened. */
    private static GeneralModel create(Activity activity) {
        // getNextStartedActivity consumes the recorded intent, so each call sees only the screen
        // started by its own tap, or null when validation stopped it.
        tapMenu((Toolbar) activity.findViewById(R.id.toolbar), R.id.menu_item_create);
        Intent review = shadowOf(activity).getNextStartedActivity();
        return review == null ? null : (GeneralModel) review.getSerializableExtra(activity.getString(R.string.key_data));
    }

    /** The content of the code that the review screen draws for [model], as a reader parses it. */
    private static ParsedResult read(GeneralModel model) {
        // The model goes in under the same key_data extra it was read from; ResultParser works on
        // the text alone, so the null raw bytes and points do not matter.
        Intent intent = new Intent().putExtra(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.key_data), model);
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        return ResultParser.parseResult(new Result(review.textCode, null, null, BarcodeFormat.QR_CODE));
    }

    @Test
    public void textAndUrlAndTelephone() {
        TextActivity text = open(TextActivity.class);
        // Empty text opens nothing and puts the err_text message on the field.
        assertNull(create(text));
        assertEquals(text.getString(R.string.err_text), text.getBinding().textInput.getError().toString());
        type(text, R.id.textInput, "hello there");
        assertEquals("hello there", read(create(text)).getDisplayResult());

        UrlActivity url = open(UrlActivity.class);
        // Text that is not a web address is refused, while a full https address is kept exactly,
        // and a phone number keeps its leading +.
        type(url, R.id.urlInput, "not a web address");
        assertNull(create(url));
        type(url, R.id.urlInput, "https://example.org/page");
        assertEquals("https://example.org/page", ((URIParsedResult) read(create(url))).getURI());

        TelephoneActivity tel = open(TelephoneActivity.class);
        type(tel, R.id.phoneInput, "+15550100");
        assertEquals("+15550100", ((TelParsedResult) read(create(tel))).getNumber());
    }

    @Test
    public void emailAndMessage() {
        EmailActivity email = open(EmailActivity.class);
        // The recipient, subject and body each read back unchanged from the parsed code.
        type(email, R.id.emailInput, "ada@example.org");
        type(email, R.id.subjectInput, "Hi");
        type(email, R.id.messageInput, "See you");
        EmailAddressParsedResult mail = (EmailAddressParsedResult) read(create(email));
        assertEquals("ada@example.org", mail.getTos()[0]);
        assertEquals("Hi", mail.getSubject());
        assertEquals("See you", mail.getBody());

        MessageActivity message = open(MessageActivity.class);
        type(message, R.id.phoneInput, "+15550100");
        // A phone number alone is refused, so the message is required as well.
        assertNull(create(message));
        type(message, R.id.messageInput, "On my way");
        SMSParsedResult sms = (SMSParsedResult) read(create(message));
        assertEquals("+15550100", sms.getNumbers()[0]);
        assertEquals("On my way", sms.getBody());
    }

    @Test
    public void wifiNeedsItsNameAndKeepsPasswordAndEncryption() {
        WifiActivity wifi = open(WifiActivity.class);
        // A password without a network name is refused; once the name is typed and WEP chosen, the
        // parsed network keeps the name, password and encryption.
        type(wifi, R.id.passwordInput, "secret123");
        assertNull(create(wifi));
        type(wifi, R.id.ssidInput, "HomeNet");
        wifi.getBinding().wepRadio.setChecked(true);
        WifiParsedResult network = (WifiParsedResult) read(create(wifi));
        assertEquals("HomeNet", network.getSsid());
        assertEquals("secret123", network.getPassword());
        assertEquals("WEP", network.getNetworkEncryption());
    }

    @Test
    public void eventTimesMustFollowNowAndEachOther() {
        EventActivity event = open(EventActivity.class);
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy HH:mm", Locale.US);
        // The listener is built directly on the screen, so dates can be fed without a dialog;
        // isBeginDate chooses whether a date goes to beginTime or to endTime.
        EventDatePickerListener picker = new EventDatePickerListener(event, format);
        type(event, R.id.titleInput, "Launch");
        event.isBeginDate = true;
        // One minute (60,000 ms) before currentTime is refused, leaving beginTime at 0.
        picker.onDateSelected(new Date(event.currentTime - 60_000));
        assertEquals(0, event.beginTime);
        // One hour (3,600,000 ms) after currentTime is accepted as the begin; the same instant as
        // the end is refused, leaving endTime 0, so create opens nothing.
        Date begin = new Date(event.currentTime + 3_600_000);
        picker.onDateSelected(begin);
        event.isBeginDate = false;
        picker.onDateSelected(begin);
        assertEquals(0, event.endTime);
        assertNull(create(event));
        // An end one hour after the begin is accepted; the start is compared in whole seconds,
        // with milliseconds dropped on both sides.
        picker.onDateSelected(new Date(begin.getTime() + 3_600_000));
        CalendarParsedResult calendar = (CalendarParsedResult) read(create(event));
        assertEquals("Launch", calendar.getSummary());
        assertEquals(begin.getTime() / 1000, calendar.getStartTimestamp() / 1000);
    }

    @Test
    public void locationTakesTypedCoordinates() {
        LocationActivity location = open(LocationActivity.class);
        type(location, R.id.edtLatitude, "51.5");
        type(location, R.id.edtLongitude, "-0.12");
        type(location, R.id.edtQuery, "London");
        // This screen confirms with menu_item_select, not create, so its started intent is read
        // here instead of through the create helper; the 1e-9 tolerance allows for parsing the
        // typed decimals.
        tapMenu((Toolbar) location.findViewById(R.id.toolbar), R.id.menu_item_select);
        GeneralModel model = (GeneralModel) shadowOf(location).getNextStartedActivity().getSerializableExtra(location.getString(R.string.key_data));
        GeoParsedResult geo = (GeoParsedResult) read(model);
        assertEquals(51.5, geo.getLatitude(), 1e-9);
        assertEquals(-0.12, geo.getLongitude(), 1e-9);
    }

    /** The device's contacts, holding one contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; it needs no setup.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any path not ending in /data, such as the picked contact's Uri, gets one row whose
            // _id is 42, the id the test returns from the picker.
            if (!uri.getPath().endsWith("/data")) {
                MatrixCursor contact = new MatrixCursor(new String[] {"_id"});
                contact.addRow(new Object[] {"42"});
                return contact;
            }
            // Data queries take the first selection argument as the MIME type and return the one
            // matching row in ten data columns, or an empty cursor for any other type; a null or
            // empty args array throws here.
            MatrixCursor rows = new MatrixCursor(new String[] {"data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9", "data10"});
            switch (args[0]) {
                // Each row puts the value in data1 (the full name, number or address), followed by
                // the columns for that type.
                case "vnd.android.cursor.item/name": rows.addRow(new Object[] {"Ada Lovelace", "Ada", "Lovelace", null, "", "", null, null, null, "1"}); break;
                case "vnd.android.cursor.item/phone_v2": rows.addRow(new Object[] {"+15550100", "2", null, null, null, null, null, null, null, null}); break;
                case "vnd.android.cursor.item/email_v2": rows.addRow(new Object[] {"ada@example.org", "1", null, null, null, null, null, null, null, null}); break;
                default: break;
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The other operations give fixed empty answers: no type, no inserted Uri and zero
            // rows changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactPickerFillsTheFields() {
        // The provider is registered under the contacts authority before the screen opens, so the
        // screen's contact queries reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        ContactActivity contact = open(ContactActivity.class);
        contact.findViewById(R.id.btnPickContact).performClick();
        Intent pick = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result Uri ends in 42, matching the provider's id; the name and phone fields must
        // then be filled, and the created card must hold the name and the email.
        shadowOf(contact).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/42")));
        assertEquals("Ada Lovelace", ((TextView) contact.findViewById(R.id.nameInput)).getText().toString());
        assertEquals("+15550100", ((TextView) contact.findViewById(R.id.phoneInput)).getText().toString());
        AddressBookParsedResult card = (AddressBookParsedResult) read(create(contact));
        assertEquals("Ada Lovelace", card.getNames()[0]);
        assertEquals("ada@example.org", card.getEmails()[0]);
    }

    private static boolean accepts(BarcodeActivity activity, BarcodeFormat format, String content) {
        // The spinner position is the format's index in BarcodeFormat.values(), so this relies on
        // the spinner listing formats in enum order; the view model type is set too, and the
        // result says whether create started a screen, checking the format name when it did.
        activity.getBinding().formatSpinner.setSelection(java.util.Arrays.asList(BarcodeFormat.values()).indexOf(format));
        activity.getViewModel().setMType(format);
        activity.getBinding().barcodeInput.setText(content);
        GeneralModel model = create(activity);
        if (model != null) assertEquals(format.name(), model.getBarcodeFormat());
        return model != null;
    }

    @Test
    public void barcodeFormatsKeepTheirRules() {
        BarcodeActivity barcode = open(BarcodeActivity.class);
        // Each format must accept its first value and refuse the second; for EAN-8 96385074 the
        // first seven digits weighted 3,1,3,1,3,1,3 sum to 86, so the check digit is 4 and a last
        // digit of 5 is refused, and EAN-13 works the same way with weights 1,3.
        assertTrue(accepts(barcode, BarcodeFormat.EAN_13, "4006381333931"));
        assertTrue(!accepts(barcode, BarcodeFormat.EAN_13, "4006381333932"));
        assertTrue(accepts(barcode, BarcodeFormat.EAN_8, "96385074"));
        assertTrue(!accepts(barcode, BarcodeFormat.EAN_8, "96385075"));
        // CODABAR refuses a letter among its digits, CODE_39, CODE_93 and PDF_417 refuse a
        // non-ASCII é, ITF takes an even count of digits (8) but not an odd one (7), and
        // DATA_MATRIX refuses blank content.
        assertTrue(accepts(barcode, BarcodeFormat.CODABAR, "A40156B"));
        assertTrue(!accepts(barcode, BarcodeFormat.CODABAR, "A40x56B"));
        assertTrue(accepts(barcode, BarcodeFormat.CODE_39, "HELLO-39"));
        assertTrue(!accepts(barcode, BarcodeFormat.CODE_39, "HELLO\u00e939"));
        assertTrue(accepts(barcode, BarcodeFormat.CODE_93, "CODE93"));
        assertTrue(!accepts(barcode, BarcodeFormat.CODE_93, "CODE\u00e993"));
        assertTrue(accepts(barcode, BarcodeFormat.ITF, "12345678"));
        assertTrue(!accepts(barcode, BarcodeFormat.ITF, "1234567"));
        assertTrue(accepts(barcode, BarcodeFormat.PDF_417, "plain ascii"));
        assertTrue(!accepts(barcode, BarcodeFormat.PDF_417, "caf\u00e9"));
        assertTrue(accepts(barcode, BarcodeFormat.DATA_MATRIX, "data matrix"));
        assertTrue(!accepts(barcode, BarcodeFormat.DATA_MATRIX, "   "));
        // The last refusal must leave an error on the input field.
        assertNotNull(barcode.getBinding().barcodeInput.getError());
    }

    @Test
    public void randomNumberHasTheFormatsLengthAndCheckDigit() {
        BarcodeActivity barcode = open(BarcodeActivity.class);
        for (BarcodeFormat format : new BarcodeFormat[]{BarcodeFormat.EAN_13, BarcodeFormat.EAN_8}) {
            // Twenty random numbers per format; each must have the length from
            // getConfig().getMLength() for the current type and must pass the same acceptance
            // check, and the number itself is the assertion message, so a failing value is
            // printed.
            for (int i = 0; i < 20; i++) {
                barcode.getViewModel().setMType(format);
                barcode.findViewById(R.id.btnRandom).performClick();
                String number = barcode.getBinding().barcodeInput.getText().toString();
                assertEquals(number, barcode.getConfig().getMLength(), number.length());
                assertTrue(number, accepts(barcode, format, number));
            }
        }
    }
}
