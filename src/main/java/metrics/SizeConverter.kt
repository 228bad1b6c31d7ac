package metrics

import android.content.res.Resources

object SizeConverter {
    /** dp to whole pixels at the screen's density, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
