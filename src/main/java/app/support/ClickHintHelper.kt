/*
 * Shows a popup hint beside a view at most once per screen, and records in a boolean preference
 * that it was shown.
 */
package app.support

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.drive.PreferenceHelper
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumActivity

object ClickHintHelper {
    /** Once per screen: a hint with [description] and the icon [resource] beside [targetView]. */
    @JvmStatic
    fun showHint(context: Context, targetView: View, description: String, screen: EnumActivity, resource: Int) {
        val key = "key_hint_" + screen.name
        // The key is per screen, so each EnumActivity value gets its own hint.
        if (PreferenceHelper.getBoolean(key, false)) return
        // The flag is stored before the popup is shown, so a hint that cannot show (its view is
        // detached) is never retried.
        PreferenceHelper.putBoolean(key, true)
        val text = TextView(context).apply {
            text = description
            setPadding(24, 16, 24, 16)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            setBackgroundResource(R.color.colorPrimaryDark)
            setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0)
            compoundDrawablePadding = 16
        }
        // Width is the target's width but at least 600 pixels, for example 600 for a 400-pixel
        // view; height wraps the text.
        val popup = PopupWindow(text, targetView.width.coerceAtLeast(600), android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true)
        text.setOnClickListener { popup.dismiss() }
        // Posting waits until the view has been laid out; without a window token, showing the
        // popup would throw.
        targetView.post { if (targetView.windowToken != null) popup.showAsDropDown(targetView) }
    }
}
