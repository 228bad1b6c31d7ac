package imaging

import android.widget.ImageView

object ImageViewHelper {
    /** A row's image view, emptied before its picture is loaded. */
    @JvmStatic
    fun prepare(imageView: ImageView) {
        imageView.setImageDrawable(null)
    }
}
