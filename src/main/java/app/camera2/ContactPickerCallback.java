/*
 * Reads the contact that a picker activity returned into a fresh ContactModel and hands it to the
 * owning ContactActivity. On an OK result that carries a Uri, it looks up the contact's id and
 * then queries that contact's data rows once for each kind: name, organization, email, postal
 * address, phone, website and note. Each non-null cursor is closed before the next query opens.
 * Emails, addresses and phones are keyed by a label such as HOME or WORK, and untyped or unknown
 * entries of each kind are numbered OTHER-0, OTHER-1 and so on. The finished model is stored in a
 * new GeneralModel on the activity, and then onContactLoaded is called.
 */
package app.camera2;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import rentatra.co.qrscanner.model.AddressModel;
import rentatra.co.qrscanner.model.ContactModel;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.ui.create.ContactActivity;

import app.auth.AppUtils;
import checks.NullChecks;

/**
 * The contact picker's answer: the picked contact's details read into the ContactActivity's
 * model.
 */
public final class ContactPickerCallback implements ActivityResultCallback {
    /**
     * The activity that launched the picker; the callback casts it to ContactActivity, so any
     * other type fails with a ClassCastException on the first result.
     */
    public final Object owner;

    // Reads the picked contact's details into a ContactModel.
    @Override
    public final void onActivityResult(Object value) {
        ContactActivity activity = (ContactActivity) this.owner;
        ActivityResult result = (ActivityResult) value;
        int marker = ContactActivity.staticInitMarker;
        NullChecks.checkNotNullParameter("this$0", activity);
        NullChecks.checkNotNullParameter("result", result);
        // -1 is Activity.RESULT_OK, so a cancelled pick (0) or any other code returns without
        // touching the activity's model.
        if (result.getResultCode() == -1) {
            AppUtils appUtils = AppUtils.INSTANCE;
            Objects.toString(result.getData());
            appUtils.getClass();
            Intent intent = result.getData();
            // The intent itself may be null, so both it and its Uri are checked; with no Uri
            // nothing is built and onContactLoaded is not called.
            Uri data = intent != null ? intent.getData() : null;
            if (data != null) {
                ContactModel contactModel = new ContactModel();
                // Queries the picked Uri with every column, only to learn the contact's _id.
                Cursor contactCursor = activity.getContentResolver().query(data, null, null, null, null);
                // Only the first row is read. A null or empty cursor skips every detail query but
                // still falls through to store an empty ContactModel.
                if (contactCursor != null && contactCursor.getCount() != 0 && contactCursor.moveToFirst()) {
                    String contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
                    NullChecks.checkNotNullExpressionValue("mCursor.getString(mCurso\u2026tsContract.Contacts._ID))", contactId);
                    // Long.parseLong requires _id to be numeric text; a non-numeric value throws
                    // NumberFormatException and no model is stored.
                    Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
                    NullChecks.checkNotNullExpressionValue("withAppendedId(ContactsC\u2026CONTENT_URI, id.toLong())", contactUri);
                    // Appending "data" gives the contact's Contacts.Data directory, so each query
                    // below sees only this contact's rows and filters them by MIME type.
                    Uri dataUri = Uri.withAppendedPath(contactUri, "data");
                    // In structured-name rows, data1 is the display name, data2 the given name,
                    // data3 the family name, data5 the middle name and data6 the suffix.
                    Cursor nameCursor = activity.getContentResolver().query(dataUri, null, "mimetype=?", new String[]{"vnd.android.cursor.item/name"}, null);
                    // Each name row overwrites the previous one, so when a contact has several
                    // name rows the last row returned wins.
                    while (nameCursor != null && nameCursor.moveToNext()) {
                        String givenName = nameCursor.getString(nameCursor.getColumnIndex("data2"));
                        String familyName = nameCursor.getString(nameCursor.getColumnIndex("data3"));
                        String middleName = nameCursor.getString(nameCursor.getColumnIndex("data5"));
                        String suffix = nameCursor.getString(nameCursor.getColumnIndex("data6"));
                        String fullName = nameCursor.getString(nameCursor.getColumnIndex("data1"));
                        // Name fields turn null into an empty string; the organization, address
                        // and note values below are stored as returned, nulls included.
                        if (givenName == null) {
                            givenName = "";
                        }
                        contactModel.setGivenName(givenName);
                        if (middleName == null) {
                            middleName = "";
                        }
                        contactModel.setMiddleName(middleName);
                        if (middleName == null) {
                            middleName = "";
                        }
                        contactModel.setMiddleName(middleName);
                        if (familyName == null) {
                            familyName = "";
                        }
                        contactModel.setFamilyName(familyName);
                        if (suffix == null) {
                            suffix = "";
                        }
                        contactModel.setSuffixesName(suffix);
                        if (fullName == null) {
                            fullName = "";
                        }
                        contactModel.setFullName(fullName);
                    }
                    if (nameCursor != null) {
                        nameCursor.close();
                    }
                    // In organization rows, data1 is the company, data4 the job title and data5
                    // the department; as with names, the last row wins.
                    Cursor orgCursor = activity.getContentResolver().query(dataUri, null, "mimetype=?", new String[]{"vnd.android.cursor.item/organization"}, null);
                    while (orgCursor != null && orgCursor.moveToNext()) {
                        String company = orgCursor.getString(orgCursor.getColumnIndex("data1"));
                        String department = orgCursor.getString(orgCursor.getColumnIndex("data5"));
                        String jobTitle = orgCursor.getString(orgCursor.getColumnIndex("data4"));
                        AppUtils.INSTANCE.getClass();
                        contactModel.setCompany(company);
                        contactModel.setDepartment(department);
                        contactModel.setJobTitle(jobTitle);
                    }
                    if (orgCursor != null) {
                        orgCursor.close();
                    }
                    Cursor emailCursor = activity.getContentResolver().query(dataUri, null, "mimetype=?", new String[]{"vnd.android.cursor.item/email_v2"}, null);
                    // Counts only emails without a recognised type, so the numbering in their
                    // OTHER-n keys starts at 0 and has no gaps.
                    int emailOtherCount = 0;
                    while (emailCursor != null && emailCursor.moveToNext()) {
                        String emailType = emailCursor.getString(emailCursor.getColumnIndex("data2"));
                        String emailAddress = emailCursor.getString(emailCursor.getColumnIndex("data1"));
                        String emailKey;
                        if (emailType != null) {
                            // The single-character codes 49, 50 and 52 are the hash codes of "1",
                            // "2" and "4", and equals confirms each match. So types 1, 2 and 4
                            // become HOME, WORK and MOBILE. For rows typed "1", "3" and null, the
                            // keys are HOME, OTHER-0 and OTHER-1.
                            int hashCode = emailType.hashCode();
                            if (hashCode != 49) {
                                if (hashCode != 50) {
                                    if (hashCode != 52 || !emailType.equals("4")) {
                                        emailKey = "OTHER-" + emailOtherCount;
                                        emailOtherCount++;
                                    } else {
                                        emailKey = "MOBILE";
                                    }
                                } else if (emailType.equals("2")) {
                                    emailKey = "WORK";
                                } else {
                                    emailKey = "OTHER-" + emailOtherCount;
                                    emailOtherCount++;
                                }
                            } else if (emailType.equals("1")) {
                                emailKey = "HOME";
                            } else {
                                emailKey = "OTHER-" + emailOtherCount;
                                emailOtherCount++;
                            }
                        } else {
                            emailKey = "OTHER-" + emailOtherCount;
                            emailOtherCount++;
                        }
                        AppUtils.INSTANCE.getClass();
                        // A second email with the same label, such as two HOME rows, replaces the
                        // first in the map. If getEmails returns null, the row is dropped.
                        Map<String, String> emails = contactModel.getEmails();
                        if (emails != null) {
                            NullChecks.checkNotNullExpressionValue("addressName", emailAddress);
                            emails.put(emailKey, emailAddress);
                        }
                    }
                    if (emailCursor != null) {
                        emailCursor.close();
                    }
                    Cursor addressCursor = activity.getContentResolver().query(dataUri, null, "mimetype=?", new String[]{"vnd.android.cursor.item/postal-address_v2"}, null);
                    // This counter is separate from the email one, so address numbering also
                    // restarts at OTHER-0.
                    int addressOtherCount = 0;
                    while (addressCursor != null && addressCursor.moveToNext()) {
                        String addressType = addressCursor.getString(addressCursor.getColumnIndex("data2"));
                        String address = addressCursor.getString(addressCursor.getColumnIndex("data1"));
                        String street = addressCursor.getString(addressCursor.getColumnIndex("data4"));
                        String city = addressCursor.getString(addressCursor.getColumnIndex("data7"));
                        String region = addressCursor.getString(addressCursor.getColumnIndex("data8"));
                        String postalCode = addressCursor.getString(addressCursor.getColumnIndex("data9"));
                        String country = addressCursor.getString(addressCursor.getColumnIndex("data10"));
                        // The post-increment uses the current count before raising it. For address
                        // types "1", "3" and "5", the keys are HOME, OTHER-0 and OTHER-1.
                        String addressKey = NullChecks.areEqual(addressType, "1") ? "HOME" : NullChecks.areEqual(addressType, "2") ? "WORK" : "OTHER-" + addressOtherCount++;
                        AppUtils.INSTANCE.getClass();
                        // A new AddressModel is built for each row: data1 is the formatted
                        // address, data4 the street, data7 the city, data8 the region, data9 the
                        // postal code and data10 the country.
                        AddressModel addressModel = new AddressModel();
                        addressModel.setAddress(address);
                        addressModel.setStreet(street);
                        addressModel.setCity(city);
                        addressModel.setRegion(region);
                        addressModel.setPostalCode(postalCode);
                        addressModel.setCountry(country);
                        // A repeated HOME or WORK address overwrites the earlier one, and a null
                        // map drops the row.
                        Map<String, AddressModel> addresses = contactModel.getAddresses();
                        if (addresses != null) {
                            addresses.put(addressKey, addressModel);
                        }
                    }
                    if (addressCursor != null) {
                        addressCursor.close();
                    }
                    Cursor phoneCursor = activity.getContentResolver().query(dataUri, null, "mimetype=?", new String[]{"vnd.android.cursor.item/phone_v2"}, null);
                    // Phone types map 1 to HOME, 2 to CELL and 3 to WORK. Anything else, including
                    // null, takes the next OTHER-n key from a counter that starts at 0.
                    int phoneOtherCount = 0;
                    while (phoneCursor != null && phoneCursor.moveToNext()) {
                        String phoneType = phoneCursor.getString(phoneCursor.getColumnIndex("data2"));
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                        String phoneKey;
                        if (phoneType != null) {
                            switch (phoneType) {
                                case "1":
                                    phoneKey = "HOME";
                                    break;
                                case "2":
                                    phoneKey = "CELL";
                                    break;
                                case "3":
                                    phoneKey = "WORK";
                                    break;
                                default:
                                    phoneKey = "OTHER-" + phoneOtherCount;
                                    phoneOtherCount++;
                                    break;
                            }
                        } else {
                            phoneKey = "OTHER-" + phoneOtherCount;
                            phoneOtherCount++;
                        }
                        AppUtils.INSTANCE.getClass();
                        // As with emails, a later number under the same label replaces the earlier
                        // one, and a null map drops it.
                        Map<String, String> phones = contactModel.getPhones();
                        if (phones != null) {
                            NullChecks.checkNotNullExpressionValue("phoneName", phoneNumber);
                            phones.put(phoneKey, phoneNumber);
                        }
                    }
                    if (phoneCursor != null) {
                        phoneCursor.close();
                    }
                    // Website rows are appended in query order, and a URL that appears twice is
                    // kept twice, unlike the keyed maps above.
                    Cursor websiteCursor = activity.getContentResolver().query(dataUri, null, "mimetype=?", new String[]{"vnd.android.cursor.item/website"}, null);
                    while (websiteCursor != null && websiteCursor.moveToNext()) {
                        String url = websiteCursor.getString(websiteCursor.getColumnIndex("data1"));
                        AppUtils.INSTANCE.getClass();
                        List<String> urls = contactModel.getUrls();
                        if (urls != null) {
                            NullChecks.checkNotNullExpressionValue("urlName", url);
                            urls.add(url);
                        }
                    }
                    if (websiteCursor != null) {
                        websiteCursor.close();
                    }
                    // Each note row overwrites the last, so only the final note returned is kept.
                    Cursor noteCursor = activity.getContentResolver().query(dataUri, null, "mimetype=?", new String[]{"vnd.android.cursor.item/note"}, null);
                    while (noteCursor != null && noteCursor.moveToNext()) {
                        String note = noteCursor.getString(noteCursor.getColumnIndex("data1"));
                        AppUtils.INSTANCE.getClass();
                        contactModel.setNote(note);
                    }
                    if (noteCursor != null) {
                        noteCursor.close();
                    }
                    contactCursor.close();
                }
                if (contactCursor != null) {
                    contactCursor.close();
                }
                // This step runs whenever a Uri came back, even if the contact lookup found no
                // row. In that case the stored model holds only what new ContactModel() starts
                // with.
                AppUtils utils = AppUtils.INSTANCE;
                new Gson().toJson(contactModel);
                utils.getClass();
                (activity.generalModel = new GeneralModel()).setContact(contactModel);
                // Called only after generalModel has been replaced by the new model built from
                // this pick.
                activity.onContactLoaded();
            }
        }
    }

    /**
     * The owner is kept as a plain Object and is cast only when a result arrives.
     */
    public ContactPickerCallback(Object owner) {
        this.owner = owner;
    }
}
