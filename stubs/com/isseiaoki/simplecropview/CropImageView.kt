// Stand-in for SimpleCropView (not served): an image view that loads a picture from a Uri, shows
// it with its crop frame and crops the picture to that frame (the whole picture until the frame
// is set).
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var bitmap: Bitmap? = null
    /** The crop frame in the picture's pixels; null for the whole picture. */
    var cropRect: Rect? = null
    private val framePaint = Paint().apply {
        color = Color.rgb(255, 143, 0)
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun load(uri: Uri?) = LoadRequest(uri)

    fun crop(uri: Uri?) = CropRequest(uri)

    inner class LoadRequest(private val uri: Uri?) {
        fun execute(callback: LoadCallback) {
            val loaded = uri?.let { decode(it) }
            if (loaded == null) {
                callback.onError(IllegalArgumentException("No picture at $uri"))
                return
            }
            bitmap = loaded
            cropRect = null
            setImageBitmap(loaded)
            callback.onSuccess()
        }
    }

    /** Crops the picture at [uri] (the loaded one when null) to the frame. */
    inner class CropRequest(private val uri: Uri?) {
        fun execute(callback: CropCallback) {
            val source = uri?.let { decode(it) } ?: bitmap
            if (source == null) {
                callback.onError(IllegalStateException("Nothing is loaded"))
                return
            }
            val frame = cropRect ?: Rect(0, 0, source.width, source.height)
            callback.onSuccess(Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height()))
        }
    }

    private fun decode(uri: Uri): Bitmap? = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawable = drawable ?: return
        val frame = android.graphics.RectF(cropRect ?: Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight))
        imageMatrix.mapRect(frame)
        frame.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.drawRect(frame, framePaint)
    }
}
