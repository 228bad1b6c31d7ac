package rentatra.co.qrscanner.model

import app.auth.LogoIcon
import java.io.Serializable

/** The logo in the middle of a design: an app icon (RES), a picked picture (BITMAP) or none. */
class LogoModel(
    val enumIcon: LogoIcon,
    val enumShape: EnumShape,
    val typeIcon: EnumTypeIcon,
    val enumGarraViaType: EnumGarraViaType = EnumGarraViaType.NORMAL,
    var isSelected: Boolean = false
) : Serializable

/** A design's colours, by the part of the image each paints. */
class ColorModel(var mapColor: HashMap<EnumImage, String> = HashMap(), var isSelected: Boolean = false) : Serializable

/** The shape of the code's modules. */
class BodyModel(
    val enumBody: EnumBody,
    val enumGarraViaType: EnumGarraViaType,
    val tintColorHex: String? = null,
    var isSelected: Boolean = false
) : Serializable, Comparable<BodyModel> {
    val enumIcon: EnumBody get() = enumBody
    override fun compareTo(other: BodyModel) = enumBody.compareTo(other.enumBody)
}

/** The shape of the code's three position markers. */
class PositionMarkerModel(
    val enumPositionMarker: EnumPositionMarker,
    val enumGarraViaType: EnumGarraViaType,
    val tintColorHex: String? = null,
    var isSelected: Boolean = false
) : Serializable, Comparable<PositionMarkerModel> {
    val enumIcon: EnumPositionMarker get() = enumPositionMarker
    override fun compareTo(other: PositionMarkerModel) = enumPositionMarker.compareTo(other.enumPositionMarker)
}

/** A text written above (QR_TEXT_TOP) or below (QR_TEXT_BOTTOM) the code. */
class TextModel(
    val enumIcon: LogoIcon,
    val type: EnumImage,
    val enumGarraViaType: EnumGarraViaType,
    val data: TextDataModel
) : Serializable, Comparable<TextModel> {
    override fun compareTo(other: TextModel) = type.compareTo(other.type)
}

class TextDataModel(
    val currentColor: String?,
    val currentFont: String?,
    val currentBackgroundColor: String?,
    val currentText: String?,
    val currentFontSize: Int
) : Serializable

/** A ready-made design of the template screen, its tile drawn from [garraVia]. */
class TemplateModel(
    val id: String,
    val enumShape: EnumShape,
    val enumIcon: LogoIcon,
    val enumGarraViaType: EnumGarraViaType,
    val garraVia: GarraViaModel
) : Serializable
