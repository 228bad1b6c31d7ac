package rentatra.co.qrscanner.ui.garravia

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.activity.BaseActivity
import app.ads.ColorListClickListener
import app.ads.ColorPopupClickListener
import app.garravia.ColorOptionClickListener
import app.garravia.ColorPreviewAction
import app.garravia.GarraViaViewModel
import app.garravia.PopupCloseClickListener
import app.garravia.PopupColorSelectAction
import app.garravia.PopupNoopClickListener
import app.ui.binding.PopupColorBinding
import com.panshen.gridcolorpicker.GridColorPicker
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.ColorPreferenceModel
import rentatra.co.qrscanner.model.EnumImage

/**
 * The colour popup of the design editor, for one part of the image: the grid picker, the preset
 * colours and the ones kept here; each colour chosen goes to the editor at once.
 */
class PopupColorActivity : BaseActivity() {
    lateinit var binding: PopupColorBinding
    lateinit var mMapColor: MutableMap<EnumImage, String>
    lateinit var imageType: EnumImage
    lateinit var colorPicker: GridColorPicker

    /** Taps on a colour mark it in the grid; else the grid picks it. */
    @JvmField var useGridPicker = true
    /** The colours kept by the user, after the presets. */
    @JvmField val colorList = ArrayList<ColorPreferenceModel>()
    /** The row's colours: the presets, then the kept ones. */
    @JvmField var colors = listOf<ColorPreferenceModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PopupColorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        imageType = intent.getSerializableExtra(KEY_IMAGE_TYPE) as EnumImage
        @Suppress("UNCHECKED_CAST")
        mMapColor = (intent.getSerializableExtra(KEY_MAP_COLOR) as? HashMap<EnumImage, String>) ?: GarraViaViewModel.createColorMap()
        colorPicker = binding.colorPicker
        colorPicker.setListeners(PopupColorSelectAction(this), ColorPreviewAction(this))
        mMapColor[imageType]?.let { colorPicker.setSelectedColor(it); ColorPreviewAction(this).invoke(it) }
        findViewById<View>(R.id.btnGrid)!!.setOnClickListener { useGridPicker = true }
        findViewById<View>(R.id.btnSlider)!!.setOnClickListener { useGridPicker = false }
        binding.includeDragToClose.imgClose.setOnClickListener(PopupCloseClickListener(this))
        binding.rootCloseLayout.setOnClickListener(ColorPopupClickListener(this, 1))
        findViewById<View>(R.id.card)!!.setOnClickListener(PopupNoopClickListener())
        binding.imgAdd.setOnClickListener {
            mMapColor[imageType]?.let { colorList.add(ColorPreferenceModel(it, System.currentTimeMillis(), false)) }
            updateColorList()
        }
        binding.imgDelete.setOnClickListener(ColorListClickListener(this, 1))
        updateColorList()
    }

    /** Rebuilds the row of colours, each tagged with its place in [colors]. */
    fun updateColorList() {
        colors = PRESETS.map { ColorPreferenceModel(it, 0, false) } + colorList
        binding.groupLayout.removeAllViews()
        colors.forEachIndexed { index, model ->
            binding.groupLayout.addView(View(this).apply {
                tag = index
                contentDescription = model.hexColor
                setBackgroundColor(Color.parseColor(model.hexColor))
                setOnClickListener(ColorOptionClickListener(this@PopupColorActivity))
            }, LinearLayout.LayoutParams(SWATCH, SWATCH).apply { marginEnd = SWATCH / 4 })
        }
    }

    companion object {
        const val KEY_IMAGE_TYPE = "key_image_type"
        const val KEY_MAP_COLOR = "key_map_color"
        private const val SWATCH = 96
        private val PRESETS = listOf("#000000", "#FFFFFF", "#E53935", "#1E88E5", "#43A047", "#FB8C00", "#8E24AA", "#3F51B5")

        /** The popup shown; read by its close buttons. */
        @JvmField var popupId = 0
    }
}
