/*
 * A preference row with a custom layout. On each bind it finds its cover, super-safe, premium and
 * choose views and hides them all. It then calls bindCallback so that outside code can show or
 * change those views.
 */
package rentatra.co.qrscanner.common.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import rentatra.co.qrscanner.free.innovation.R

class MyPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr) {

    /**
     * These view fields hold the views from the latest bind only, and they are null until the
     * first bind.
     */
    var coverImage: AppCompatImageView? = null

    var superSafeImage: AppCompatImageView? = null

    var chooseText: AppCompatTextView? = null

    var premiumImage: AppCompatImageView? = null

    var bindCallback: BindCallback? = null

    init {
        layoutResource = R.layout.custom_preferences
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        coverImage = holder.findViewById(R.id.imgCover) as AppCompatImageView
        superSafeImage = holder.findViewById(R.id.imgSuperSafe) as AppCompatImageView
        premiumImage = holder.findViewById(R.id.imgPremium) as AppCompatImageView
        chooseText = holder.findViewById(R.id.tvChoose) as AppCompatTextView
        coverImage?.visibility = View.INVISIBLE
        superSafeImage?.visibility = View.INVISIBLE
        premiumImage?.visibility = View.GONE
        chooseText?.visibility = View.INVISIBLE
        // The callback runs after the views are hidden, so any view it shows is not hidden again
        // by this bind.
        bindCallback?.onBound()
    }

    interface BindCallback{
        fun onBound()
    }
}
