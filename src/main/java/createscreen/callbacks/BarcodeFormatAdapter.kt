/*
 * Feeds a spinner from a fixed list of formats, one generate_item row per entry. Rows are reused
 * through convertView and rebound with the entry's name and drawable.
 */
package createscreen.callbacks

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.FormatTypeModel
import rentatra.co.qrscanner.ui.create.BarcodeActivity

/** The barcode screen's format spinner: each format's sign and name. */
class BarcodeFormatAdapter(private val activity: BarcodeActivity, private val formats: List<FormatTypeModel>) : BaseAdapter() {
    override fun getCount() = formats.size

    override fun getItem(position: Int) = formats[position]

    /**
     * Positions double as ids, so an id points to the same format only while the list stays
     * unchanged.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflating against parent without attaching keeps its layout params, and the spinner adds
        // the view itself.
        val view = convertView ?: activity.layoutInflater.inflate(R.layout.generate_item, parent, false)
        view.findViewById<TextView>(R.id.tvTitle)!!.text = formats[position].name
        view.findViewById<ImageView>(R.id.imgIcon)!!.setImageDrawable(formats[position].res)
        return view
    }
}
