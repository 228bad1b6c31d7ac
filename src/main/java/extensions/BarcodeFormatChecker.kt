package extensions

import android.net.Uri
import app.auth.AppUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ResultParser
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.AddressModel
import rentatra.co.qrscanner.model.ContactModel
import rentatra.co.qrscanner.model.GeneralModel

/**
 * Reads contacts out of codes. A vCard keeps the parts of each address (the custom reading); any
 * other contact code is read by ZXing, with each address as one line.
 */
object BarcodeFormatChecker {
    /** dp to whole pixels at the context's density. */
    @JvmStatic
    fun dpToPx(utils: AppUtils, context: android.content.Context, dp: Float): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** True for a vCard, whose addresses are read part by part. */
    @JvmStatic
    fun isCustomCode(utils: AppUtils, code: String?): Boolean =
        code != null && code.trimStart().startsWith("BEGIN:VCARD", ignoreCase = true)

    /** The contact of a vCard, with structured addresses; null when the code holds none. */
    @JvmStatic
    fun loadCustomModel(utils: AppUtils, code: String): GeneralModel? {
        if (!isCustomCode(utils, code)) return null
        val contact = ContactModel()
        // Folded lines (a line break then a space) continue the line before.
        for (line in code.replace(Regex("\r?\n[ \t]"), "").lines()) {
            val colon = line.indexOf(':')
            if (colon <= 0) continue
            val head = line.substring(0, colon).split(';')
            val name = head[0].substringAfter('.').uppercase()
            val type = head.drop(1).joinToString(",") { it.substringAfter('=') }.ifEmpty { name }
            val value = line.substring(colon + 1).trim()
            when (name) {
                "FN" -> contact.fullName = value
                "N" -> if (contact.fullName.isNullOrEmpty()) contact.fullName = value.split(';').filter { it.isNotEmpty() }.reversed().joinToString(" ")
                "TEL" -> contact.phones[uniqueKey(contact.phones, type)] = value
                "EMAIL" -> contact.emails[uniqueKey(contact.emails, type)] = value
                "URL" -> contact.urls.add(value)
                "ADR" -> {
                    // post office box; extended; street; city; region; postal code; country
                    val parts = value.split(';') + List(7) { "" }
                    contact.addresses[uniqueKey(contact.addresses, type)] = AddressModel().apply {
                        street = listOf(parts[0], parts[1], parts[2]).filter { it.isNotEmpty() }.joinToString(" ")
                        city = parts[3]
                        region = parts[4]
                        postalCode = parts[5]
                        country = parts[6]
                        address = addressValue
                    }
                }
            }
        }
        return GeneralModel().apply { this.contact = contact }
    }

    /** The contact of any contact code ZXing reads (vCard, MECARD, ...); null for other codes. */
    @JvmStatic
    fun loadModel(utils: AppUtils, code: String): GeneralModel? {
        val parsed = ResultParser.parseResult(Result(code, null, null, BarcodeFormat.QR_CODE)) as? AddressBookParsedResult
            ?: return null
        val contact = ContactModel(fullName = parsed.names?.firstOrNull())
        parsed.phoneNumbers?.forEachIndexed { i, phone ->
            contact.phones[uniqueKey(contact.phones, parsed.phoneTypes?.getOrNull(i) ?: "TEL")] = phone
        }
        parsed.emails?.forEachIndexed { i, email ->
            contact.emails[uniqueKey(contact.emails, parsed.emailTypes?.getOrNull(i) ?: "EMAIL")] = email
        }
        parsed.urLs?.let { contact.urls.addAll(it) }
        parsed.addresses?.forEachIndexed { i, line ->
            contact.addresses[uniqueKey(contact.addresses, parsed.addressTypes?.getOrNull(i) ?: "ADR")] = AddressModel().apply { address = line }
        }
        return GeneralModel().apply { this.contact = contact }
    }

    /** The label of a code type, as the lists head their sections. */
    @JvmStatic
    fun getCategoryLabel(utils: AppUtils, type: ParsedResultType?): String =
        QRScannerApplication.getInstance().getString(
            when (type) {
                ParsedResultType.ADDRESSBOOK -> R.string.category_contact
                ParsedResultType.EMAIL_ADDRESS -> R.string.category_email
                ParsedResultType.PRODUCT -> R.string.category_product
                ParsedResultType.URI -> R.string.category_url
                ParsedResultType.GEO -> R.string.category_location
                ParsedResultType.TEL -> R.string.category_telephone
                ParsedResultType.SMS -> R.string.category_message
                ParsedResultType.CALENDAR -> R.string.category_event
                ParsedResultType.WIFI -> R.string.category_wifi
                ParsedResultType.ISBN -> R.string.category_isbn
                ParsedResultType.VIN -> R.string.category_vin
                else -> R.string.category_text
            }
        )

    /** True for a code drawn as a QR code (also when no format is given). */
    @JvmStatic
    fun isQRCode(utils: AppUtils, format: String?): Boolean = format == null || format == BarcodeFormat.QR_CODE.name

    /** A format's name as the supported list shows it: its format, else the action naming it. */
    @JvmStatic
    fun getTitle(utils: AppUtils, format: BarcodeFormat?, action: rentatra.co.qrscanner.model.EnumAction?): String =
        (format?.name ?: action?.name ?: "").replace('_', ' ')

    /** True when ZXing can draw [content] as [format]: its characters, length and check digit fit. */
    @JvmStatic
    fun isValid(utils: AppUtils, content: String, format: BarcodeFormat): Boolean = try {
        content.isNotEmpty() && com.google.zxing.MultiFormatWriter().encode(content, format, 200, 200).width > 0
    } catch (e: Exception) {
        false
    }

    /** A vCard file shared to the app: its text as the code, and its contact's first fields. */
    @JvmStatic
    fun readVcard(utils: AppUtils, uri: Uri): GeneralModel? {
        val text = QRScannerApplication.getInstance().contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: return null
        val model = loadCustomModel(utils, text) ?: return null
        model.code = text
        model.createType = ParsedResultType.ADDRESSBOOK
        model.fullName = model.contact?.fullName
        model.phone = model.contact?.phones?.values?.firstOrNull()
        model.email = model.contact?.emails?.values?.firstOrNull()
        model.address = model.contact?.addresses?.values?.firstOrNull()?.addressValue
        return model
    }

    /** The contact of [model] as a vCard 3.0. */
    @JvmStatic
    fun toVcard(utils: AppUtils, model: GeneralModel): String {
        val builder = StringBuilder("BEGIN:VCARD\nVERSION:3.0\n")
        val name = model.contact?.fullName ?: model.fullName
        if (!name.isNullOrEmpty()) builder.append("FN:").append(name).append('\n')
        contactValues(model, { it.phones.values }, model.phone).forEach { builder.append("TEL:").append(it).append('\n') }
        contactValues(model, { it.emails.values }, model.email).forEach { builder.append("EMAIL:").append(it).append('\n') }
        contactValues(model, { c -> c.addresses.values.map { it.addressValue } }, model.address).forEach { builder.append("ADR:;;").append(it).append('\n') }
        model.contact?.urls?.forEach { builder.append("URL:").append(it).append('\n') }
        return builder.append("END:VCARD").toString()
    }

    /** The contact of [model] as a MECARD. */
    @JvmStatic
    fun toMecard(utils: AppUtils, model: GeneralModel): String {
        val builder = StringBuilder("MECARD:")
        val name = model.contact?.fullName ?: model.fullName
        if (!name.isNullOrEmpty()) builder.append("N:").append(name).append(';')
        contactValues(model, { it.phones.values }, model.phone).forEach { builder.append("TEL:").append(it).append(';') }
        contactValues(model, { it.emails.values }, model.email).forEach { builder.append("EMAIL:").append(it).append(';') }
        contactValues(model, { c -> c.addresses.values.map { it.addressValue } }, model.address).forEach { builder.append("ADR:").append(it).append(';') }
        model.contact?.urls?.forEach { builder.append("URL:").append(it).append(';') }
        return builder.append(';').toString()
    }

    private fun contactValues(model: GeneralModel, values: (ContactModel) -> Collection<String?>, single: String?): List<String> =
        (model.contact?.let(values) ?: listOf(single)).filterNotNull().filter { it.isNotEmpty() }

    private fun uniqueKey(map: Map<String, *>, type: String): String {
        var key = type
        var n = 2
        while (map.containsKey(key)) key = "$type ${n++}"
        return key
    }
}
