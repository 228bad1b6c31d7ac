package rentatra.co.qrscanner.model

import com.google.zxing.client.result.ParsedResultType
import java.io.Serializable

/**
 * One action row of a code: the code's type, the value it acts on, its title, the code's format
 * and screen, the action, its icon, a tag and the code's favourite state.
 */
data class ItemNavigation(
    val createType: ParsedResultType?,
    val value: String?,
    val title: String?,
    val barcodeFormat: String?,
    val fragmentType: EnumFragmentType?,
    val action: EnumAction?,
    val icon: Int,
    val tag: String?,
    val favorite: Boolean?
) : Serializable
