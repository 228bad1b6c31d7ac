/*
 * Edits one text of a design, chosen by an EnumImage part, over a live preview. onCreate copies
 * the intent's design and code into the view model and stores every design text in textModels
 * under its part's name; that map is the state shared by all methods. Each text change, colour,
 * font or size pick goes through update, which rewrites the part's TextModel, and then through
 * reloadDesign, which redraws the preview. The option strip groupLayout is rebuilt by showColors
 * or showChoices on each button press, and each option view's tag holds its list index. Done hands
 * back the part and its full TextModel.
 */
package rentatra.co.qrscanner.ui.changedesigntext

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.activity.SettingsListener
import app.backup.EmailRefresher
import app.garravia.GarraViaViewModel
import app.support.AppHelpers
import app.ui.binding.GarraViaTextBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.auth.LogoIcon
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.ColorPreferenceModel
import rentatra.co.qrscanner.model.EnumFont
import rentatra.co.qrscanner.model.EnumFontSize
import rentatra.co.qrscanner.model.EnumGarraViaType
import rentatra.co.qrscanner.model.EnumImage
import rentatra.co.qrscanner.model.EnumView
import rentatra.co.qrscanner.model.FontModel
import rentatra.co.qrscanner.model.GarraViaModel
import rentatra.co.qrscanner.model.TextDataModel
import rentatra.co.qrscanner.model.TextModel
import ui.changedesigntext.GarraViaTextViewModel
import ui.changedesigntext.listeners.ColorClickListener
import ui.changedesigntext.listeners.FontClickListener
import ui.changedesigntext.listeners.FontSizeClickListener

/**
 * The design text screen: one text of the design (above or below the code), its colour, font and
 * size, over a preview of the design; done hands it back to the editor. Locked fonts and sizes
 * open the premium popup first.
 */
class GarraViaTextActivity : BaseActivity() {
    @JvmField val TAG: String = "GarraViaTextActivity"
    lateinit var binding: GarraViaTextBinding
    private lateinit var viewModel: GarraViaTextViewModel
    /**
     * The part being edited, read from KEY_TYPE in onCreate; current() and update() must not run
     * before that.
     */
    private lateinit var type: EnumImage

    /**
     * One entry per COLORS value, in the same order, so a swatch's index is its COLORS index.
     */
    @JvmField val mColorList = COLORS.map { ColorPreferenceModel(it, 0, false) }
    /**
     * The first two EnumFont constants are NORMAL and every later one is VIP; with five fonts,
     * indices 2 to 4 get the "(VIP)" suffix in showChoices.
     */
    @JvmField val mFontList = EnumFont.values().mapIndexed { i, font ->
        FontModel(font, if (i < 2) EnumGarraViaType.NORMAL else EnumGarraViaType.VIP, EnumFontSize.NONE, 0, font.name.lowercase(), "Abc", false)
    }
    /**
     * Three sizes, 48, 64 and 96, all in SANS_SERIF; only LARGE is VIP.
     */
    @JvmField val mFontSizeList = listOf(EnumFontSize.SMALL to 48, EnumFontSize.MEDIUM to 64, EnumFontSize.LARGE to 96).map { (size, px) ->
        FontModel(EnumFont.SANS_SERIF, if (size == EnumFontSize.LARGE) EnumGarraViaType.VIP else EnumGarraViaType.NORMAL, size, px, size.name.lowercase(), "Abc", false)
    }
    /**
     * Holds the last chosen index under "key_font" and "key_font_size"; it is written by
     * onFontSelected and onFontSizeSelected, and nothing in this class reads it.
     */
    @JvmField val mSelectedPositions = HashMap<String, Int>()
    /**
     * Starts black, is replaced in onCreate by the stored colour if there is one, and is compared
     * without regard to case in showColors to mark the chosen swatch.
     */
    @JvmField var mHexColor: String = "#000000"
    /**
     * Cleared in handleResult whenever the premium popup answers, whatever the result.
     */
    @JvmField var isNorveTiaOpening = false

    /** The premium popup, its answer handled by [handleResult]. */
    class PremiumLauncher(private val launcher: ActivityResultLauncher<Intent>) {
        fun launch(intent: Intent) = launcher.launch(intent)
    }

    /**
     * Registered while the activity is being built, because registerForActivityResult must be
     * called before the activity is started.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val premiumResultLauncher = PremiumLauncher(registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        SettingsListener(this) as androidx.activity.result.ActivityResultCallback<ActivityResult>))

    fun getViewModel() = viewModel

    /** The text being edited. */
    private fun current(): TextModel = viewModel.textModels[type.name]
        ?: TextModel(LogoIcon.ic_text, type, EnumGarraViaType.NORMAL, TextDataModel("#000000", EnumFont.SANS_SERIF.name, null, "", 64))

    /**
     * Builds a new TextModel in which each non-null argument replaces its field, and icon, type,
     * tier and background colour come from current(). For example, update(size = 96) keeps the
     * colour, font and text. Callers redraw afterwards because reloadDesign reads the map.
     */
    private fun update(color: String? = null, font: String? = null, text: String? = null, size: Int? = null) {
        val old = current()
        viewModel.textModels[type.name] = TextModel(old.enumIcon, old.type, old.enumGarraViaType, TextDataModel(
            color ?: old.data.currentColor, font ?: old.data.currentFont, old.data.currentBackgroundColor,
            text ?: old.data.currentText, size ?: old.data.currentFontSize))
    }

    /**
     * Order matters here: the view model and type must exist before current() is used, and the
     * design texts must be in the map before the colour and text are read from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GarraViaTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, AppHelpers())[GarraViaTextViewModel::class.java]
        // Both extras are cast without a check, so a caller that leaves one out makes the cast
        // throw.
        type = intent.getSerializableExtra(KEY_TYPE) as EnumImage
        val design = intent.getSerializableExtra(KEY_DESIGN) as GarraViaModel
        // Only design fields that are not null replace the view model's defaults; a missing code
        // becomes "".
        viewModel.designModel.apply {
            code = intent.getStringExtra(KEY_CODE) ?: ""
            design.logo?.let { logo = it }
            design.color?.let { color = it }
            design.body?.let { body = it }
            design.positionMarker?.let { positionMarker = it }
        }
        // Every part's text is copied in, so the preview also shows texts other than the one being
        // edited.
        design.text?.forEach { (part, text) -> viewModel.textModels[part.name] = text }
        mHexColor = current().data.currentColor ?: mHexColor
        // Set before the watcher is attached, so filling the field does not trigger an update and
        // a redraw.
        binding.editText.setText(current().data.currentText)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit writes the whole text back and renders the preview again.
            override fun afterTextChanged(s: Editable?) {
                update(text = s.toString())
                reloadDesign()
            }
        })
        // The font and size listeners receive the tapped index and resolve it against mFontList or
        // mFontSizeList.
        findViewById<View>(R.id.btnColor)!!.setOnClickListener { showColors() }
        findViewById<View>(R.id.btnFont)!!.setOnClickListener { showChoices(mFontList) { i -> FontClickListener(this, i) } }
        findViewById<View>(R.id.btnFontSize)!!.setOnClickListener { showChoices(mFontSizeList) { i -> FontSizeClickListener(this, i) } }
        binding.includeDragToClose.imgClose.setOnClickListener { finish() }
        binding.rootCloseLayout.setOnClickListener { finish() }
        binding.includeDragToClose.imgEdit.setOnClickListener {
            // The whole TextModel is returned, so the caller gets the colour, font and size along
            // with the text.
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_TYPE, type).putExtra(KEY_TEXT, current()))
            finish()
        }
        // The colour strip is shown by default.
        showColors()
        reloadDesign()
    }

    /** The colours, each tagged with its place; the chosen one marked. */
    fun showColors() {
        // The strip is cleared first, so swatches never pile up on top of font or size labels.
        binding.groupLayout.removeAllViews()
        mColorList.forEachIndexed { i, model ->
            binding.groupLayout.addView(View(this).apply {
                tag = i
                contentDescription = model.hexColor
                setBackgroundColor(Color.parseColor(model.hexColor))
                // For example, a mHexColor of "#e53935" matches "#E53935" and that swatch is drawn
                // fully opaque; the others are drawn at half opacity.
                alpha = if (model.hexColor.equals(mHexColor, true)) 1f else 0.5f
                setOnClickListener(ColorClickListener(this@GarraViaTextActivity, i))
            }, LinearLayout.LayoutParams(SWATCH, SWATCH).apply { marginEnd = SWATCH / 4 })
        }
    }

    /**
     * Shows one label per model in that model's font family, with "(VIP)" after locked ones; each
     * label's index goes to the listener factory.
     */
    private fun showChoices(list: List<FontModel>, listener: (Int) -> View.OnClickListener) {
        binding.groupLayout.removeAllViews()
        list.forEachIndexed { i, model ->
            binding.groupLayout.addView(TextView(this).apply {
                tag = i
                text = model.title + if (model.enumGarraViaType == EnumGarraViaType.VIP) " (VIP)" else ""
                typeface = Typeface.create(model.enumFont.family, Typeface.NORMAL)
                setPadding(SWATCH / 4, 0, SWATCH / 4, 0)
                setOnClickListener(listener(i))
            })
        }
    }

    /**
     * Applies the font without any lock check; locked fonts reach this method through
     * handleResult.
     */
    fun onFontSelected(font: FontModel, position: Int) {
        mSelectedPositions["key_font"] = position
        update(font = font.enumFont.name)
        reloadDesign()
    }

    fun onFontSizeSelected(size: FontModel, position: Int) {
        mSelectedPositions["key_font_size"] = position
        update(size = size.size)
        reloadDesign()
    }

    /** The text field shows the text being edited. */
    fun refreshText() {
        // Setting the text fires the watcher, which writes it back and redraws.
        binding.editText.setText(current().data.currentText)
    }

    /** The preview redrawn with the texts as they stand. */
    fun reloadDesign() {
        // Converts name keys back with EnumImage.valueOf, which throws on any key that is not a
        // constant's name.
        viewModel.designModel.setTextModels(HashMap(viewModel.textModels.mapKeys { EnumImage.valueOf(it.key) }))
        binding.imageReview.setImageBitmap(viewModel.designModel.render())
    }

    /** The colour chosen ([mHexColor]) given to the text, away from the main thread; then the preview. */
    class UpdateColorTask(private val activity: GarraViaTextActivity, completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        /**
         * Only the step after update is moved to the main thread.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            activity.update(color = activity.mHexColor)
            withContext(Dispatchers.Main) { EmailRefresher(1, activity).run() }
        }
    }

    companion object {
        const val KEY_TYPE = "key_text_type"
        const val KEY_DESIGN = "key_text_design"
        const val KEY_CODE = "key_text_code"
        const val KEY_TEXT = "key_text"
        /**
         * Swatches are 96 px squares with a 24 px gap, and labels have 24 px side padding.
         */
        private const val SWATCH = 96
        private val COLORS = listOf("#000000", "#E53935", "#1E88E5", "#43A047", "#FB8C00", "#8E24AA", "#3F51B5", "#795548")

        /** The premium popup's answer: a font or size unlocked there is applied. */
        @JvmStatic
        fun handleResult(activity: GarraViaTextActivity, result: ActivityResult) {
            // Cleared before the checks, so a cancelled popup also clears it.
            activity.isNorveTiaOpening = false
            val data = result.data
            // A cancelled popup or an answer with no data leaves the text unchanged.
            if (result.resultCode != Activity.RESULT_OK || data == null) return
            // A missing index means 0, the first entry; an index outside the list throws.
            val index = data.getIntExtra("key_change_design_index", 0)
            // View names other than font and font size are ignored.
            when (data.getStringExtra("key_change_design_current_view")) {
                EnumView.TEXT_FONT.name -> activity.onFontSelected(activity.mFontList[index], index)
                EnumView.TEXT_FONT_SIZE.name -> activity.onFontSizeSelected(activity.mFontSizeList[index], index)
            }
        }
    }
}
