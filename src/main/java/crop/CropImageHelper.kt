package crop

import rentatra.co.qrscanner.model.DesignQRModel
import rentatra.co.qrscanner.model.EnumImage
import storage.StorageUtils

object CropImageHelper {
    /** Deletes the images drawn for a design; the code's own image and logo are left to the caller. */
    @JvmStatic
    fun removeDesignCache(design: DesignQRModel) {
        val uuId = design.uuIdQR ?: return
        EnumImage.values()
            .filter { it != EnumImage.QR_CODE && it != EnumImage.LOGO && it != EnumImage.NONE }
            .forEach { StorageUtils.getImageFile(uuId, it)?.delete() }
    }
}
