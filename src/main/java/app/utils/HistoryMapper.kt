/*
 * Top-level helpers with no shared state, exposed to Java under the file's JvmName. They set view
 * backgrounds and margins from theme attributes and dp values, check arguments by throwing
 * IllegalArgumentException, convert hex characters, copy contact fields from GeneralModel into
 * HistoryModel or SaveModel, and inflate layouts. setMargins converts each value through dpToPx.
 */
@file:JvmName("HistoryMapper")

package app.utils

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import codes.contactType
import com.afollestad.materialdialogs.MaterialDialog
import formats.isFormat
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.SaveModel

fun View.setBorderlessBackground() {
    val outValue = TypedValue()
    // Passing true resolves references, so resourceId holds the theme's drawable, which is then
    // used as the background.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun LinearLayout.setSelectableBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun dpToPx(f: Float, layout: LinearLayout): Int {
    // The result is density-scaled, then truncated, e.g. 3 dp at density 2.75 gives 8.25, which
    // becomes 8 px.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, f,
            layout.context.resources.displayMetrics
    ).toInt()
}

fun LinearLayout.setMargins(leftDp: Float? = null, topDp: Float? = null, bottomDp: Float? = null) {
    // If the params lack margin support, or are null, nothing changes.
    if(layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Each null argument leaves that margin unchanged, and the existing params object is
        // edited in place.
        leftDp?.let {
            params.leftMargin = dpToPx(it, this)
        }

        topDp?.let {
            params.topMargin = dpToPx(it, this)
        }

        bottomDp?.let {
            params.bottomMargin = dpToPx(it, this)
        }
    }
}

@JvmField
val hexDigits = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

fun checkNotNegative(value: Int, name: String) {
    require(value >= 0) { "$name may not be negative" }
}

fun checkNotNull(name: String, value: Any?) {
    require(value != null) { "$name may not be null" }
}

fun checkPositive(value: Int, name: String) {
    require(value > 0) { "$name may not be negative or zero" }
}


internal fun Char.hexCharToInt(): Int {
    return when (this) {
        in 'A'..'F' -> this - 'A' + 10
        in 'a'..'f' -> this - 'a' + 10
        in '0'..'9' -> this - '0'
        else -> throw IllegalArgumentException("Unexpected hex digit: $this")
    }
}

fun HistoryModel.copyGeneralToHistory(mGeneral: GeneralModel){
    address = mGeneral.address
    fullName = mGeneral.fullName
    email = mGeneral.email
    phone = mGeneral.phone
}

fun SaveModel.copyGeneralToSave(mGeneral: GeneralModel){
    // The result of contactType.isFormat(code) decides whether addressValue or address is read
    // from the first stored address.
    if(contactType.isFormat(code)){
        address = mGeneral.contact?.addresses?.values?.firstOrNull()?.addressValue
    }else{
        address = mGeneral.contact?.addresses?.values?.firstOrNull()?.address
    }
    fullName = mGeneral.contact?.fullName
    // Only the first value of each map is kept; it is null if contact is null or the map is empty.
    email = mGeneral.contact?.emails?.values?.firstOrNull()
    phone = mGeneral.contact?.phones?.values?.firstOrNull()
}

fun checkArgument(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}


@JvmField
val nameIdTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

@JvmField
val nameTagAttrs = intArrayOf(android.R.attr.name, android.R.attr.tag)

fun ArrayList<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
    forEach { it.invoke(dialog) }
}

fun View.inflateLayout(resource: Int): View {
    val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val layout: View =
        mInflater.inflate(resource, null)
    return layout
}


