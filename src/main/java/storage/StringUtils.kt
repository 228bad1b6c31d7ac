package storage

import java.io.File
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.model.EnumImage

object StringUtils {
    /** Where the image of [type] for the code [uuId] is kept; null without a storage folder. */
    @JvmStatic
    fun getImageFile(uuId: String, type: EnumImage): File? {
        val folder = QRScannerApplication.getInstance().storagePath ?: return null
        return File(folder, "${type.name.lowercase()}_$uuId.png")
    }
}
