/*
 * Binds one QRCodeType into a generate_item row of a SimpleCell list and shows its name and icon.
 * On each bind, the row's click listener is replaced with an ItemClickListener that holds this
 * cell and its position. The public listener field carries a GenerateItemListener set by whoever
 * builds the cell.
 */
package createscreen.callbacks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jaychang.srv.SimpleCell
import com.jaychang.srv.SimpleViewHolder
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.QRCodeType

/** A row of the create tab: the kind of code, whose tap opens its screen. */
class GenerateItem(type: QRCodeType) : SimpleCell<QRCodeType, SimpleViewHolder>(type) {
    interface GenerateItemListener {
        fun onCreateTypeClicked(type: Int, isPremiumOnly: Boolean)
    }

    @JvmField var listener: GenerateItemListener? = null

    override fun getLayoutRes() = R.layout.generate_item

    override fun onCreateViewHolder(parent: ViewGroup, cellView: View) = SimpleViewHolder(cellView)

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int, context: Context, payload: Any?) {
        holder.itemView.findViewById<TextView>(R.id.tvTitle)!!.text = item.name
        holder.itemView.findViewById<ImageView>(R.id.imgIcon)!!.setImageResource(item.icon)
        // This is set on every bind because a recycled holder may have shown another cell; the new
        // listener replaces the old one.
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }
}
