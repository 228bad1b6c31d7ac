package rentatra.co.qrscanner.model

import java.io.Serializable

/**
 * A contact read from a code: name, addresses, e-mails and phones by type, web sites, job title,
 * company and note.
 */
class ContactModel(
    var fullName: String? = null,
    var addresses: MutableMap<String, AddressModel> = LinkedHashMap(),
    var emails: MutableMap<String, String> = LinkedHashMap(),
    var phones: MutableMap<String, String> = LinkedHashMap(),
    var urls: MutableList<String> = ArrayList(),
    var jobTitle: String? = null,
    var company: String? = null,
    var note: String? = null
) : Serializable
