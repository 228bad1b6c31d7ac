/*
 * Holds one code in the form the screens use, filled from a stored history row, from a saved row
 * by way of a history row, or by a field-by-field copy of another instance. The get* helpers join
 * the contact's values into display strings.
 */
package rentatra.co.qrscanner.model

import com.google.zxing.client.result.ParsedResultType
import java.io.Serializable

/**
 * A code as a screen shows it: its row id and uuId, its content by type, the screen it came from
 * and what that screen does with it, its favourite state and note and, for a contact, the contact
 * read from it.
 */
class GeneralModel() : Serializable {
    var id: Int = 0
    var uuId: String? = null
    var code: String? = null
    var barcodeFormat: String? = null
    var createType: ParsedResultType? = null
    var fragmentType: EnumFragmentType? = null
    var enumImplement: EnumImplement? = null
    var favorite: Boolean? = false
    var noted: String? = null
    var url: String? = null
    var email: String? = null
    var subject: String? = null
    var message: String? = null
    var phone: String? = null
    var ssId: String? = null
    var password: String? = null
    var networkEncryption: String? = null
    var hidden: Boolean = false
    var lat: Double? = null
    var lon: Double? = null
    var query: String? = null
    var title: String? = null
    var description: String? = null
    var location: String? = null
    var startEvent: String? = null
    var endEvent: String? = null
    var startEventMilliseconds: Long? = null
    var endEventMilliseconds: Long? = null
    var textProductIdISNB: String? = null
    var names: String = ""
    var note: String? = null
    var birthday: String? = null
    var address: String? = null
    var fullName: String? = null
    /**
     * The constructors that read a row never set this; only the copy constructor or a caller fills
     * it.
     */
    var contact: ContactModel? = null

    /** A stored scan or save row as a screen shows it. */
    constructor(model: HistoryModel) : this() {
        // A null id becomes 0, the field's own default.
        id = model.id ?: 0
        uuId = model.uuId
        code = model.code
        barcodeFormat = model.barcodeFormat
        // The stored name is matched to an enum constant, and no match, null included, gives TEXT;
        // e.g. "URI" gives ParsedResultType.URI and "FOO" gives TEXT.
        createType = ParsedResultType.values().firstOrNull { it.name == model.createType } ?: ParsedResultType.TEXT
        favorite = model.favorite
        noted = model.noted
        url = model.url
        email = model.email
        subject = model.subject
        message = model.message
        phone = model.phone
        ssId = model.ssId
        password = model.password
        networkEncryption = model.networkEncryption
        hidden = model.hidden ?: false
        lat = model.lat
        lon = model.lon
        query = model.query
        title = model.title
        description = model.description
        location = model.location
        startEvent = model.startEvent
        endEvent = model.endEvent
        startEventMilliseconds = model.startEventMilliseconds
        endEventMilliseconds = model.endEventMilliseconds
        textProductIdISNB = model.textProductIdISNB
        address = model.address
        fullName = model.fullName
    }

    /** A copy of [model]; an empty model when it is null. */
    constructor(model: GeneralModel?) : this() {
        if (model != null) {
            // Reflection copies every non-static field declared here, so a new field needs no
            // change in this loop; the copy is shallow, so contact and its maps stay shared with
            // model.
            for (field in GeneralModel::class.java.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
                // Kotlin backing fields are private, so access is opened before get and set.
                field.isAccessible = true
                field.set(this, field.get(model))
            }
        }
    }

    /**
     * The saved row goes through HistoryModel, so it gets the same type mapping and defaults as a
     * scanned row.
     */
    constructor(model: SaveModel, fragmentType: EnumFragmentType?, enumImplement: EnumImplement?) : this(HistoryModel(model)) {
        this.fragmentType = fragmentType
        this.enumImplement = enumImplement
    }

    /**
     * With no contact each join gives an empty string; with ContactModel's default LinkedHashMaps
     * the values come in insertion order.
     */
    fun getPhones(separator: String): String = contact?.phones?.values?.joinToString(separator) ?: ""

    fun getEmails(separator: String): String = contact?.emails?.values?.joinToString(separator) ?: ""

    /**
     * A null address keeps an empty slot; e.g. "A", null, "B" joined with ", " gives "A, , B".
     */
    fun getAddresses(separator: String): String = contact?.addresses?.values?.joinToString(separator) { it.address ?: "" } ?: ""

    fun getUrls(separator: String): String = contact?.urls?.joinToString(separator) ?: ""
}
