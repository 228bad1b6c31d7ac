/*
 * Holds attribute arrays for a coordinator layout and its layout params, plus an opt-in error
 * logger. It also provides a helper that either fills and shows a dialog text view or hides it,
 * and a dp-to-pixel conversion. setTextOrHide uses explicit text first and otherwise asks
 * ViewHelper to resolve the resource id. It applies the typeface and colors only when some text is
 * found.
 */
package app.view

import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.afollestad.materialdialogs.MaterialDialog
import app.view.util.ViewHelper

import androidx.coordinatorlayout.R

object ViewUtils {
    val coordinatorAttrs = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)
    val layoutParamsAttrs = intArrayOf(
        android.R.attr.layout_gravity,
        R.attr.layout_anchor,
        R.attr.layout_anchorGravity,
        R.attr.layout_behavior,
        R.attr.layout_dodgeInsetEdges,
        R.attr.layout_insetEdge,
        R.attr.layout_keyline
    )
    /**
     * logError writes only while this is true, so logging stays silent by default.
     */
    var loggingEnabled = false

    fun logError(message: String) {
        if (loggingEnabled) {
            Log.e("SimpleCropView", message)
        }
    }

    fun setTextOrHide(
        event: MaterialDialog,
        textView: TextView,
        textResId: Int? = null,
        text: CharSequence? = null,
        appearance: Int = 0,
        typeface: Typeface?,
        value: Int? = null
    ) {
        // textResId and appearance matter only when text is null.
        val finalText = text ?: ViewHelper.resolveText(event, textResId, appearance)

        if (finalText != null) {
            (textView.parent as View).isVisible = true
            textView.isVisible = true
            textView.text = finalText

            // A null typeface leaves the view's current typeface unchanged.
            typeface?.let { textView.typeface = it }

            ViewHelper.setTextColors(textView, event.context, value, null)
        } else {
            // Only the text view is hidden; the parent shown in the other branch keeps its
            // visibility.
            textView.isGone = true
        }

    }

    /**
     * The result scales by screen density; at density 2.0, dpToPx(8) returns 16f.
     */
    fun View.dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

}
