package rentatra.co.qrscanner.ui.garravia

import app.activity.BaseActivity
import rentatra.co.qrscanner.model.ColorPreferenceModel

/** The colour popup of the design editor. */
class PopupColorActivity : BaseActivity() {
    @JvmField val colorList = ArrayList<ColorPreferenceModel>()

    fun updateColorList() {}

    companion object {
        const val KEY_IMAGE_TYPE = "key_image_type"
        const val KEY_MAP_COLOR = "key_map_color"
    }
}
