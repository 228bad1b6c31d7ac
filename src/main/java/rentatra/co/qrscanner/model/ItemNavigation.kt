package rentatra.co.qrscanner.model

import com.google.zxing.client.result.ParsedResultType
import java.io.Serializable

/**
 * One action row of a code: the code's type, the row's key, the value it acts on, the code's
 * format and screen, the action, its icon, the text it shows and the code's favourite state.
 */
data class ItemNavigation(
    val createType: ParsedResultType?,
    val key: String?,
    val value: String?,
    val barcodeFormat: String?,
    val fragmentType: EnumFragmentType?,
    val enumAction: EnumAction?,
    val icon: Int,
    val label: String?,
    val favorite: Boolean?
) : Serializable
