/*
 * A checkbox preference drawn with a custom item layout whose checkbox view is a SwitchCompat.
 * Each bind shows the switch, hides the arrow and premium images, then calls bindCallback.
 */
package rentatra.co.qrscanner.common.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import rentatra.co.qrscanner.free.innovation.R

class MySwitchPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : CheckBoxPreference(context, attrs, defStyleAttr) {

    var premiumImage: AppCompatImageView? = null

    var bindCallback: BindCallback? = null

    init {
        layoutResource = R.layout.custom_preferences_item
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The layout must put a SwitchCompat at android.R.id.checkbox. CheckBoxPreference binds
        // its checked state to that view in super.
        val switchCompat = holder.findViewById(android.R.id.checkbox) as SwitchCompat
        val imgArrow = holder.findViewById(R.id.imgCover) as AppCompatImageView
        premiumImage = holder.findViewById(R.id.imgPremium) as AppCompatImageView
        imgArrow.visibility = View.INVISIBLE
        switchCompat.visibility = View.VISIBLE
        premiumImage?.visibility = View.GONE
        // This is called last, so the callback can show premiumImage after it was set to GONE.
        bindCallback?.onBound()
    }

    interface BindCallback{
        fun onBound()
    }
}
