/*
 * A preference category header with a custom layout. On each bind its title is restyled in the
 * primary colour, in all caps, at 17 sp.
 */
package rentatra.co.qrscanner.common.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R

class MyPreferenceCategory @JvmOverloads  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : PreferenceCategory(context, attrs, defStyleAttr){

    init {
        layoutResource = R.layout.custom_preferences_categories
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The custom layout must contain a TextView with the id android.R.id.title, or this cast
        // throws.
        val titleView = holder.findViewById(android.R.id.title) as TextView
        titleView.apply {
            // The colour is read through the application instance, not through the bound context.
            setTextColor(ContextCompat.getColor(QRScannerApplication.getInstance(),R.color.colorPrimary))
            isAllCaps = true
            textSize = 17f
        }
    }
}
