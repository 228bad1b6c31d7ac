/*
 * Holds the result screen's views, each looked up once from the inflated root when the binding is
 * built.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import rentatra.co.qrscanner.free.innovation.R

/** The views of the result screen (activity_scanner_result.xml). */
class ActivityScannerResultBinding(val root: View) {
    /**
     * Every lookup uses !!, so a layout without one of these ids throws NullPointerException at
     * construction.
     */
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    @JvmField val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)!!
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    @JvmField val contentText: TextView = root.findViewById(R.id.contentText)!!
    @JvmField val formatText: TextView = root.findViewById(R.id.formatText)!!
    @JvmField val createdText: TextView = root.findViewById(R.id.createdText)!!
    @JvmField val imgBarcode: ImageView = root.findViewById(R.id.imgBarcode)!!
    /**
     * The two ad slots are plain LinearLayouts that ad views are added into.
     */
    @JvmField val smallAds: LinearLayout = root.findViewById(R.id.smallAds)!!
    @JvmField val largeAds: LinearLayout = root.findViewById(R.id.largeAds)!!

    companion object {
        /**
         * With no parent given, the root's layout attributes are ignored until the caller attaches
         * the view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityScannerResultBinding(inflater.inflate(R.layout.activity_scanner_result, null))
    }
}
