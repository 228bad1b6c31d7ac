/*
 * Holds the parts of a QR design being edited and draws them into a preview bitmap. The pickers
 * set logo, color, body, positionMarker, shape and the texts. Each refresh call then sets one part
 * of currentDesign, storing null when that part is at its default, and posts a redraw. Redraws go
 * to the main looper and are merged, and render encodes code with ZXing and paints the modules,
 * the three corner markers, the logo and the text bands on one canvas. isModified compares
 * currentDesign with savedDesign through their JSON, so the refreshes and reset decide what counts
 * as a change.
 */
package app.garravia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.LogoIcon
import app.cropimage.ImageHelper
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.model.BodyModel
import rentatra.co.qrscanner.model.ColorModel
import rentatra.co.qrscanner.model.EnumBody
import rentatra.co.qrscanner.model.EnumFont
import rentatra.co.qrscanner.model.EnumGarraViaType
import rentatra.co.qrscanner.model.EnumImage
import rentatra.co.qrscanner.model.EnumPositionMarker
import rentatra.co.qrscanner.model.EnumShape
import rentatra.co.qrscanner.model.EnumTypeIcon
import rentatra.co.qrscanner.model.GarraViaModel
import rentatra.co.qrscanner.model.LogoModel
import rentatra.co.qrscanner.model.PositionMarkerModel
import rentatra.co.qrscanner.model.TextModel
import storage.StorageUtils

/**
 * The design editor's view model: the code, the parts chosen for it, the design as saved and as
 * edited, and the preview drawn from them. A part left at its default is kept out of the design.
 */
class GarraViaViewModel : ViewModel() {
    /**
     * Content that drawCode encodes on every render; getCurrentStyle hands back this same value.
     */
    @JvmField var code: String = ""
    @JvmField var uuId: String = ""
    @JvmField var logo: LogoModel = defaultLogo()
    @JvmField var color: ColorModel = defaultColor()
    @JvmField var positionMarker: PositionMarkerModel = defaultPositionMarker()
    @JvmField var body: BodyModel = defaultBody()
    /**
     * Wins over logo.enumShape when the logo backing is drawn, so the logo's own shape applies
     * only after setShape(null); reset puts ORIGINAL back, which draws no backing.
     */
    @JvmField var shape: EnumShape? = EnumShape.ORIGINAL
    /**
     * Read only when logo.typeIcon is BITMAP; a null then leaves the logo out of the render.
     */
    @JvmField var logoBitmap: Bitmap? = null
    @JvmField var originalDesign = GarraViaModel()
    /**
     * The baseline that isModified compares currentDesign against.
     */
    @JvmField var savedDesign = GarraViaModel()
    /**
     * Holds only parts that differ from their defaults, because each refresh stores null for a
     * default part; reset replaces it with a new model.
     */
    @JvmField var currentDesign = GarraViaModel()
    @JvmField var logoDefault = false
    @JvmField var bodyDefault = false
    /**
     * One text band per entry in render; being keyed by EnumImage, a design holds at most one text
     * of each kind.
     */
    private var textModels = HashMap<EnumImage, TextModel>()

    /** The image of the design as it stands, redrawn on each refresh. */
    val preview = MutableLiveData<Bitmap>()

    /** The options each picker offers; the first of each is the default. */
    val logos: List<LogoModel> = listOf(defaultLogo()) + LogoIcon.values().drop(1).map { LogoModel(it, EnumShape.CIRCLE, EnumTypeIcon.RES) }
    /**
     * The first three EnumBody values are typed NORMAL and the rest VIP; positionMarkers below
     * cuts at four. Both are vals built once, so reset leaves them untouched.
     */
    val bodies: List<BodyModel> = EnumBody.values().map { BodyModel(it, if (it.ordinal < 3) EnumGarraViaType.NORMAL else EnumGarraViaType.VIP, TINT) }
    val positionMarkers: List<PositionMarkerModel> =
        EnumPositionMarker.values().map { PositionMarkerModel(it, if (it.ordinal < 4) EnumGarraViaType.NORMAL else EnumGarraViaType.VIP, TINT) }

    fun getUuId(): String = uuId
    /**
     * Returns the model object itself; reset swaps in a new one, so a reference taken earlier
     * stops following the edits.
     */
    fun getDesign(): GarraViaModel = currentDesign
    fun logoItem(): LogoModel = logo
    fun colorItem(): ColorModel = color
    fun positionItem(): PositionMarkerModel = positionMarker
    fun bodyItem(): BodyModel = body
    fun colorData(): HashMap<EnumImage, String> = color.mapColor
    /**
     * Returns the live map, not a copy: edits through it show in the next render but reach
     * currentDesign only when refreshText runs.
     */
    fun textData(): HashMap<EnumImage, TextModel> = textModels

    /** The title and subtitle the design's screen shows. */
    var title: String = ""
    var subtitle: String = ""

    fun setShape(shape: EnumShape?) {
        this.shape = shape
    }

    /** A fresh design of the defaults, as a template's preview starts. */
    fun init() = reset()

    /** The design as it is drawn: every part, the defaults included. */
    fun buildConfig() = GarraViaModel().also {
        // Unlike the refreshes, default parts are kept, so every part is set here; the part
        // objects are shared with this view model.
        it.logo = logo
        it.color = color
        it.positionMarker = positionMarker
        it.body = body
        // Only the map is copied; its TextModel values are the same objects.
        it.text = HashMap(textModels)
    }

    /** The design with these texts (keyed by part name) in place of its own, for the premium popup. */
    fun copyWithText(texts: HashMap<String, TextModel>) = buildConfig().also { it.text = HashMap(texts.mapKeys { (k, _) -> EnumImage.valueOf(k) }) }

    /** The logo's shape, the code and its id, as the premium popup takes them. */
    val baseData: EnumShape get() = shape ?: EnumShape.ORIGINAL
    fun getCurrentStyle(): String = code
    fun getCurrentLayout(): String = uuId

    fun setTextModels(texts: HashMap<EnumImage, TextModel>) {
        // Keeps the caller's map itself and neither redraws nor updates currentDesign; refreshText
        // does both.
        textModels = texts
    }

    /** Back to a fresh design of the defaults. */
    fun reset() {
        logo = defaultLogo()
        color = defaultColor()
        positionMarker = defaultPositionMarker()
        body = defaultBody()
        shape = EnumShape.ORIGINAL
        logoBitmap = null
        textModels = HashMap()
        // No redraw is posted and code, uuId and savedDesign are left as they are, so isModified
        // now compares the empty design with whatever was saved.
        currentDesign = GarraViaModel()
    }

    /** True when the design differs from the one saved. */
    fun isModified(): Boolean = ImageHelper.toJson(currentDesign) != ImageHelper.toJson(savedDesign)

    fun refreshLogo() {
        // Only typeIcon decides: the default logo has NONE and is left out, while a picked icon or
        // bitmap is kept whatever its shape.
        currentDesign.logo = logo.takeUnless { it.typeIcon == EnumTypeIcon.NONE }
        redraw()
    }

    fun refreshColor() {
        // HashMap equality checks every entry, so a map holding all six default colours counts as
        // default, while "#ffffff" in place of "#FFFFFF" or a missing key counts as a change.
        currentDesign.color = color.takeUnless { it.mapColor == createColorMap() }
        redraw()
    }

    fun refreshBody() {
        // Only the enum is compared; the model's tint and NORMAL or VIP type are ignored, as in
        // refreshPosition.
        currentDesign.body = body.takeUnless { it.enumBody == EnumBody.DEFAULT }
        redraw()
    }

    fun refreshPosition() {
        currentDesign.positionMarker = positionMarker.takeUnless { it.enumPositionMarker == EnumPositionMarker.DEFAULT }
        redraw()
    }

    fun refreshText() {
        // An empty map is stored as null; otherwise a copy is stored, so later edits to textModels
        // need another refreshText.
        currentDesign.text = textModels.takeUnless { it.isEmpty() }?.let { HashMap(it) }
        redraw()
    }

    private val main = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper, the thread MutableLiveData.value may be set from, so the whole
     * bitmap is drawn there too.
     */
    private val redrawTask = Runnable { preview.value = render() }

    /** The refreshes of one turn of the main thread (opening a design refreshes five parts) draw once. */
    private fun redraw() {
        // Removing before posting keeps at most one redraw pending: five refreshes in one pass
        // remove four posts and render once.
        main.removeCallbacks(redrawTask)
        main.post(redrawTask)
    }

    /**
     * Without this a redraw already posted would still run after the view model is cleared.
     */
    override fun onCleared() = main.removeCallbacks(redrawTask)

    /**
     * Draws the code 1024 px square, with a 150 px band for each text: the top texts above the
     * code and the others below it.
     */
    fun render(): Bitmap {
        // The placement below treats the first `top` entries as those above the code, which holds
        // while QR_TEXT_TOP sorts before the other text types by ordinal.
        val texts = textModels.values.sortedBy { it.type.ordinal }
        val top = texts.count { it.type == EnumImage.QR_TEXT_TOP }
        // One top and one bottom text, for example, give a 1024 by 1324 bitmap.
        val bitmap = Bitmap.createBitmap(SIZE, SIZE + TEXT_BAND * texts.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Fills the text bands as well, so they share the code's background.
        canvas.drawColor(colorOf(EnumImage.QR_BACKGROUND))
        canvas.save()
        // Moves the code below the top bands, 150 px for one top text; restore puts the origin
        // back so the text positions below are in bitmap coordinates.
        canvas.translate(0f, (TEXT_BAND * top).toFloat())
        drawCode(canvas)
        drawLogo(canvas)
        canvas.restore()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
        // y is the band's top edge: with one top text of two, index 0 gets 0 and index 1 gets 1024
        // + 150 = 1174, just under the code, which spans 150 to 1174.
        texts.forEachIndexed { index, text ->
            val y = if (index < top) TEXT_BAND * index else SIZE + TEXT_BAND * index
            // A missing colour falls back to black; a string Color.parseColor cannot read makes it
            // throw.
            paint.color = text.data.currentColor?.let { Color.parseColor(it) } ?: Color.BLACK
            paint.textSize = (if (text.data.currentFontSize > 0) text.data.currentFontSize else 64).toFloat()
            // A font name that is no EnumFont value turns into null, and Typeface.create then
            // gives the default family.
            paint.typeface = android.graphics.Typeface.create(text.data.currentFont?.let { runCatching { EnumFont.valueOf(it).family }.getOrNull() }, android.graphics.Typeface.NORMAL)
            // ascent is negative, so subtracting half of ascent + descent lowers the baseline
            // until the glyphs sit centred on the band's middle.
            canvas.drawText(text.data.currentText ?: "", SIZE / 2f, y + TEXT_BAND / 2f - (paint.ascent() + paint.descent()) / 2, paint)
        }
        return bitmap
    }

    /**
     * Falls back per key to the default map, so a colour map missing an entry still draws that
     * part in its default colour.
     */
    private fun colorOf(part: EnumImage): Int = Color.parseColor(color.mapColor[part] ?: createColorMap()[part])

    private fun drawCode(canvas: Canvas) {
        // Level H keeps the most redundancy of the QR levels, so modules hidden under the logo can
        // still be recovered by a reader; content too long for any version at H makes encode
        // throw.
        val matrix = Encoder.encode(code, ErrorCorrectionLevel.H, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
        val n = matrix.width
        // n modules plus a quiet zone of four on each side fill the 1024 px: a 21-module code
        // gives cells of 1024 / 29 ≈ 35.3 px and a margin of ≈ 141.2 px.
        val cell = SIZE / (n + 8f)
        val margin = 4 * cell
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorOf(EnumImage.QR_FOREGROUND) }
        // True inside the three 7 by 7 finder squares at top left, top right and bottom left (&&
        // binds tighter than ||); the loop below draws those as styled markers instead of body
        // modules.
        val inFinder = { x: Int, y: Int -> (x < 7 || x >= n - 7) && y < 7 || x < 7 && y >= n - 7 }
        for (y in 0 until n) for (x in 0 until n) {
            // ByteMatrix holds 1 for a dark module.
            if (matrix.get(x, y).toInt() == 1 && !inFinder(x, y)) {
                drawModule(canvas, RectF(margin + x * cell, margin + y * cell, margin + (x + 1) * cell, margin + (y + 1) * cell), paint)
            }
        }
        for ((fx, fy) in listOf(0 to 0, n - 7 to 0, 0 to n - 7)) {
            val outer = RectF(margin + fx * cell, margin + fy * cell, margin + (fx + 7) * cell, margin + (fy + 7) * cell)
            // EVEN_ODD turns the 5-module inner square into a hole in the 7-module outer one,
            // leaving a ring one module thick, each edge rounded by radii of its own width.
            val ring = Path().apply {
                fillType = Path.FillType.EVEN_ODD
                addRoundRect(outer, radii(outer.width()), Path.Direction.CW)
                val inner = RectF(outer.left + cell, outer.top + cell, outer.right - cell, outer.bottom - cell)
                addRoundRect(inner, radii(inner.width()), Path.Direction.CW)
            }
            canvas.drawPath(ring, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorOf(EnumImage.QR_FRAME) })
            // The ball is the 3 by 3 centre, two modules in from each side of the marker.
            val ball = RectF(outer.left + 2 * cell, outer.top + 2 * cell, outer.right - 2 * cell, outer.bottom - 2 * cell)
            canvas.drawPath(Path().apply { addRoundRect(ball, radii(ball.width()), Path.Direction.CW) },
                Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorOf(EnumImage.QR_BALL) })
        }
    }

    /** The corner radii of a marker [size] wide, clockwise from the top left, as x and y pairs. */
    private fun radii(size: Float): FloatArray {
        // Half the width makes a square into a circle: for a 7-module marker of 35.3 px cells (247
        // px), CORNER_10PX gives 37 px and CIRCLE 124 px.
        val round = size / 2
        val corners = when (positionMarker.enumPositionMarker) {
            EnumPositionMarker.DEFAULT -> floatArrayOf(0f, 0f, 0f, 0f)
            EnumPositionMarker.CORNER_10PX -> FloatArray(4) { size * 0.15f }
            EnumPositionMarker.CORNER_25PX -> FloatArray(4) { size * 0.35f }
            EnumPositionMarker.CIRCLE -> FloatArray(4) { round }
            EnumPositionMarker.CORNER_TOP_RIGHT_BOTTOM_LEFT -> floatArrayOf(0f, round, 0f, round)
            EnumPositionMarker.CORNER_TOP_LEFT_BOTTOM_RIGHT -> floatArrayOf(round, 0f, round, 0f)
            EnumPositionMarker.CORNER_TOP_LEFT_TOP_RIGHT_BOTTOM_LEFT -> floatArrayOf(round, round, 0f, round)
        }
        // Path.addRoundRect reads the corners as top left, top right, bottom right, bottom left,
        // each an x and a y radius, so corner i fills slots 2i and 2i+1 with one value.
        return FloatArray(8) { corners[it / 2] }
    }

    private fun drawModule(canvas: Canvas, r: RectF, paint: Paint) {
        // s is the cell width, so each shape scales with the module count rather than keeping
        // fixed pixel sizes.
        val s = r.width()
        when (body.enumBody) {
            EnumBody.DEFAULT -> canvas.drawRect(r, paint)
            EnumBody.CORNER_5PX -> canvas.drawRoundRect(r, s / 4, s / 4, paint)
            EnumBody.CIRCLE -> canvas.drawCircle(r.centerX(), r.centerY(), s / 2, paint)
            // Insetting the sides by s/8 leaves a gap of s/4 between horizontal neighbours, so
            // vertical runs read as bars; the horizontal case insets top and bottom instead.
            EnumBody.ROUND_CORNERS_VERTICAL -> canvas.drawRoundRect(RectF(r.left + s / 8, r.top, r.right - s / 8, r.bottom), s / 3, s / 3, paint)
            EnumBody.ROUND_CORNERS_HORIZONTAL -> canvas.drawRoundRect(RectF(r.left, r.top + s / 8, r.right, r.bottom - s / 8), s / 3, s / 3, paint)
            EnumBody.RHOMBUS -> canvas.drawPath(Path().apply {
                moveTo(r.centerX(), r.top); lineTo(r.right, r.centerY()); lineTo(r.centerX(), r.bottom); lineTo(r.left, r.centerY()); close()
            }, paint)
            EnumBody.STAR -> canvas.drawPath(Path().apply {
                for (i in 0 until 10) {
                    // Ten points alternate between the outer radius s/2 and the inner s/4.5,
                    // stepping 36 degrees from straight up (i = 0 is at -90 degrees), which makes
                    // a five-pointed star.
                    val radius = if (i % 2 == 0) s / 2 else s / 4.5f
                    val angle = Math.PI * i / 5 - Math.PI / 2
                    val x = r.centerX() + radius * Math.cos(angle).toFloat()
                    val y = r.centerY() + radius * Math.sin(angle).toFloat()
                    if (i == 0) moveTo(x, y) else lineTo(x, y)
                }
                close()
            }, paint)
        }
    }

    /** The logo in the middle, a fifth of the code wide, on its shape in the icon background colour. */
    private fun drawLogo(canvas: Canvas) {
        // A BITMAP logo without a bitmap, a resource that fails to load, or a NONE logo all end in
        // null, and the elvis return then draws nothing.
        val image = when (logo.typeIcon) {
            EnumTypeIcon.BITMAP -> logoBitmap
            EnumTypeIcon.RES -> ContextCompat.getDrawable(QRScannerApplication.getInstance(), StorageUtils.getIconRes(logo.enumIcon))
                ?.let { ImageHelper.toBitmap(it, LOGO, LOGO, Bitmap.Config.ARGB_8888) }
            EnumTypeIcon.NONE -> null
        } ?: return
        // LOGO is 1024 / 5 = 204 in integer maths, so the box spans 410 to 614 on both axes;
        // render calls this while the canvas is translated, so it is centred on the code, not on
        // the whole bitmap.
        val box = RectF((SIZE - LOGO) / 2f, (SIZE - LOGO) / 2f, (SIZE + LOGO) / 2f, (SIZE + LOGO) / 2f)
        // The backing reaches 16 px past the logo on each side, 236 px across.
        val back = RectF(box.left - 16, box.top - 16, box.right + 16, box.bottom + 16)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colorOf(EnumImage.QR_BACKGROUND_ICON) }
        when (shape ?: logo.enumShape) {
            EnumShape.CIRCLE -> canvas.drawOval(back, paint)
            EnumShape.SQUARE -> canvas.drawRect(back, paint)
            EnumShape.ORIGINAL -> {}
        }
        // A null source rect scales the whole image into box, stretching a bitmap that is not
        // square.
        canvas.drawBitmap(image, null, box, null)
    }

    companion object {
        private const val SIZE = 1024
        private const val TEXT_BAND = 150
        private const val LOGO = SIZE / 5
        private const val TINT = "#3F51B5"

        @JvmStatic
        fun defaultLogo() = LogoModel(LogoIcon.ic_help, EnumShape.ORIGINAL, EnumTypeIcon.NONE)

        @JvmStatic
        fun defaultColor() = createColorModel()

        @JvmStatic
        fun defaultPositionMarker() = PositionMarkerModel(EnumPositionMarker.DEFAULT, EnumGarraViaType.NORMAL, TINT)

        @JvmStatic
        fun defaultBody() = BodyModel(EnumBody.DEFAULT, EnumGarraViaType.NORMAL, TINT)

        /** Black on white, the icon's background white. */
        @JvmStatic
        fun createColorMap() = hashMapOf(
            EnumImage.QR_BACKGROUND to "#FFFFFF", EnumImage.QR_FOREGROUND to "#000000", EnumImage.QR_FRAME to "#000000",
            EnumImage.QR_BALL to "#000000", EnumImage.QR_BACKGROUND_ICON to "#FFFFFF", EnumImage.QR_FOREGROUND_ICON to "#000000"
        )

        /**
         * Each call builds a new map, so callers may change the result without touching the
         * defaults that refreshColor and colorOf compare with.
         */
        @JvmStatic
        fun createColorModel() = ColorModel(createColorMap())
    }
}
