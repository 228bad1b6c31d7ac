/*
 * Looks up the location screen's toolbar and three text fields once, when the binding is built
 * from an inflated root.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import rentatra.co.qrscanner.free.innovation.R

/** The views of the location screen (activity_location.xml). */
class ActivityLocationBinding(val root: View) {
    /**
     * With !!, a missing id fails at construction rather than on later use.
     */
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    @JvmField val edtLatitude: AppCompatEditText = root.findViewById(R.id.edtLatitude)!!
    @JvmField val edtLongitude: AppCompatEditText = root.findViewById(R.id.edtLongitude)!!
    @JvmField val edtQuery: AppCompatEditText = root.findViewById(R.id.edtQuery)!!

    companion object {
        /**
         * Inflates with a null parent, so the layout root's layout attributes are not applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityLocationBinding(inflater.inflate(R.layout.activity_location, null))
    }
}
