package rentatra.co.qrscanner.model

import java.io.Serializable

/**
 * A code as a screen shows it: its row id, the screen it came from, its note and, for a contact,
 * the contact read from it.
 */
class GeneralModel : Serializable {
    var id: Int = 0
    var fragmentType: EnumFragmentType? = null
    var noted: String? = null
    var contact: ContactModel? = null
}
