package rentatra.co.qrscanner.model

import java.io.Serializable

/**
 * A contact read from a code: name, addresses, e-mails and phones by type, and web sites.
 */
class ContactModel(
    var fullName: String? = null,
    var addresses: MutableMap<String, AddressModel> = LinkedHashMap(),
    var emails: MutableMap<String, String> = LinkedHashMap(),
    var phones: MutableMap<String, String> = LinkedHashMap(),
    var urls: MutableList<String> = ArrayList()
) : Serializable
