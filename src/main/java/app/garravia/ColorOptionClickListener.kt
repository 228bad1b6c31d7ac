/*
 * Each click stores a preset color for the current image type and refreshes the picker to show it.
 * The tapped view's Int tag indexes into the popup's colors, and that hex color goes into
 * mMapColor under imageType. In grid-picker mode the listener updates the grid selection and the
 * preview background, then passes the color to NewGarraViaActivity.colorListener if one is set.
 * Otherwise it only moves the color picker's switch view. A missing map entry falls back to the
 * DefaultColor hex string, or to white for the preview.
 */
package app.garravia

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat

import qrcode.util.QrUtils

import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity

import app.auth.AppUtils
import app.auth.AppConstants.DEFAULT_COLOR as DefaultColor

class ColorOptionClickListener(private val popupActivity: PopupColorActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        AppUtils.logD("${view.tag}")
        // The tag must be an Int within the range of colors, or this line throws.
        popupActivity.mMapColor[popupActivity.imageType] = popupActivity.colors[view.tag as Int].hexColor
        if (popupActivity.useGridPicker){
            popupActivity.binding.colorPicker.setSelectedColor(popupActivity.mMapColor[popupActivity.imageType] ?: QrUtils.toHexString(DefaultColor))
            popupActivity.binding.imgReviewColor.setBackgroundColor(popupActivity.mMapColor[popupActivity.imageType]?.let { Color.parseColor(it) } ?: ContextCompat.getColor(popupActivity, R.color.white))
            NewGarraViaActivity.colorListener?.let {f ->
                f(popupActivity.mMapColor[popupActivity.imageType] ?: QrUtils.toHexString(DefaultColor))
            }
            // Returning here keeps the grid path from also driving colorPicker.setSwitchView
            // below.
            return
        }
        popupActivity.colorPicker.setSwitchView(Color.parseColor(popupActivity.mMapColor[popupActivity.imageType] ?: QrUtils.toHexString(DefaultColor)))
    }
}
