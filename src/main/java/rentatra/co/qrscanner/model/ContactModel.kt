package rentatra.co.qrscanner.model

import java.io.Serializable

/**
 * A contact read from a code or picked: name and its parts, addresses, e-mails and phones by type,
 * web sites, job title, company, department and note.
 */
class ContactModel(
    var fullName: String? = null,
    var addresses: MutableMap<String, AddressModel> = LinkedHashMap(),
    var emails: MutableMap<String, String> = LinkedHashMap(),
    var phones: MutableMap<String, String> = LinkedHashMap(),
    var urls: MutableList<String> = ArrayList(),
    var jobTitle: String? = null,
    var company: String? = null,
    var note: String? = null,
    var givenName: String? = null,
    var middleName: String? = null,
    var familyName: String? = null,
    var suffixesName: String? = null,
    var department: String? = null
) : Serializable
