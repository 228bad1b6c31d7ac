/*
 * Builds a contact code from five fields, which are filled by typing, from an edited code in
 * onCreate, or from a picked contact that onContactLoaded reads out of generalModel. show writes
 * all five fields at once. buildModel stores the flat name, phone, e-mail and address, and also a
 * ContactModel holding only the fields that are not empty.
 */
package rentatra.co.qrscanner.ui.create

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.camera2.ContactPickerCallback
import com.google.zxing.client.result.ParsedResultType
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.AddressModel
import rentatra.co.qrscanner.model.ContactModel
import rentatra.co.qrscanner.model.GeneralModel

/** The create screen of a contact code: typed, or picked from the device's contacts. */
class ContactActivity : app.create.CreateScreen() {
    /** The picked contact; the fields show it. */
    @JvmField var generalModel: GeneralModel? = null
    override val layout = R.layout.activity_contact

    /**
     * Registered while the activity is being built, as the result API requires.
     */
    @Suppress("UNCHECKED_CAST")
    private val contactPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ContactPickerCallback(this) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_contact)
        findViewById<Button>(R.id.btnPickContact)!!.setOnClickListener {
            // ACTION_PICK on the contacts URI lets the user choose a contact, and the result goes
            // to ContactPickerCallback.
            contactPicker.launch(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI))
        }
        // An edited code has no web address among the fields read here, so the URL field is
        // cleared.
        edited?.let { show(it.fullName, it.phone, it.email, it.address, null) }
    }

    /** The picked contact's name, first phone, e-mail, address and web site fill the fields. */
    fun onContactLoaded() {
        // With no picked contact, the fields stay as they are.
        val contact = generalModel?.contact ?: return
        // Only the first phone, e-mail, address and URL are shown; any others are dropped.
        show(contact.fullName, contact.phones.values.firstOrNull(), contact.emails.values.firstOrNull(),
            contact.addresses.values.firstOrNull()?.addressValue, contact.urls.firstOrNull())
    }

    /**
     * A null value shows as an empty field.
     */
    private fun show(name: String?, phone: String?, email: String?, address: String?, url: String?) {
        findViewById<EditText>(R.id.nameInput)!!.setText(name)
        findViewById<EditText>(R.id.phoneInput)!!.setText(phone)
        findViewById<EditText>(R.id.emailInput)!!.setText(email)
        findViewById<EditText>(R.id.addressInput)!!.setText(address)
        findViewById<EditText>(R.id.urlInput)!!.setText(url)
    }

    override fun addRules() {
        // Only the name is required; the other fields may be empty.
        validation.addValidation(this, R.id.nameInput, NOT_BLANK, R.string.err_name)
    }

    override fun buildModel() = GeneralModel().apply {
        createType = ParsedResultType.ADDRESSBOOK
        fullName = text(R.id.nameInput)
        phone = text(R.id.phoneInput)
        email = text(R.id.emailInput)
        address = text(R.id.addressInput)
        // Each non-empty field adds one entry under a fixed key; a name with only a phone, for
        // example, gives a single "TEL" entry.
        contact = ContactModel(fullName = fullName).also { contact ->
            phone?.takeIf { it.isNotEmpty() }?.let { contact.phones["TEL"] = it }
            email?.takeIf { it.isNotEmpty() }?.let { contact.emails["EMAIL"] = it }
            // The one address text is stored as both street and address.
            address?.takeIf { it.isNotEmpty() }?.let { contact.addresses["ADR"] = AddressModel().apply { street = it; this.address = it } }
            text(R.id.urlInput).takeIf { it.isNotEmpty() }?.let { contact.urls.add(it) }
        }
    }

    companion object {
        /** Read by the picker's callback as the class's first touch. */
        @JvmField val staticInitMarker = 0
    }
}
