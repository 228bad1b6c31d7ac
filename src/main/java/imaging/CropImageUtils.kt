package imaging

import rentatra.co.qrscanner.model.GarraViaModel

/** The design the next generated image is drawn with. */
object CropImageUtils {
    @JvmStatic
    var config: GarraViaModel? = null
        private set

    @JvmStatic
    fun setConfig(design: GarraViaModel) {
        config = design
    }
}
