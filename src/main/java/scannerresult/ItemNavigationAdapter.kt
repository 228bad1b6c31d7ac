/*
 * Renders the result screen's rows from items, casting each one to ItemNavigation. The DO_ADVANCE
 * row uses its own layout with three buttons and shows favorite and noted, which updateView sets
 * before calling notifyDataSetChanged. Every other row shows its icon and label. Each tap reaches
 * the listener with the row's label, its value and an action.
 */
package scannerresult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumAction
import rentatra.co.qrscanner.model.ItemNavigation

/**
 * The action rows of a result: the favourite, note and view-code row first, then one row a
 * field or action, each handing its tap on to the screen.
 */
class ItemNavigationAdapter(
    private val inflater: LayoutInflater,
    private val context: Context,
    private val listener: OnItemActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemActionListener {
        fun onItemAction(position: Int, title: String?, subtitle: String?, action: EnumAction)
    }

    val items: MutableList<Any> = ArrayList()
    /** The favourite state and note the advance row shows. */
    var favorite = false
    var noted = ""

    override fun getItemCount() = items.size

    /**
     * View type 1 is the DO_ADVANCE row and 0 is every other row; onCreateViewHolder picks the
     * layout by this number.
     */
    override fun getItemViewType(position: Int) = if ((items[position] as ItemNavigation).enumAction == EnumAction.DO_ADVANCE) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(if (viewType == 1) R.layout.item_navigation_advance else R.layout.item_navigation, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ItemNavigation
        val view = holder.itemView
        if (item.enumAction == EnumAction.DO_ADVANCE) {
            fun bind(id: Int, action: EnumAction) = view.findViewById<View>(id)!!.setOnClickListener {
                // bindingAdapterPosition is read at tap time rather than at binding, so the
                // reported position reflects any changes to the list made since the row was bound.
                listener.onItemAction(holder.bindingAdapterPosition, item.label, item.value, action)
            }
            bind(R.id.llFavorite, EnumAction.MARK_FAVORITE)
            bind(R.id.llNote, EnumAction.TAKE_NOTE)
            bind(R.id.llViewCode, EnumAction.VIEW_CODE)
            // The label switches to the remove wording while the code is a favourite.
            view.findViewById<TextView>(R.id.tvFavorite)!!.setText(if (favorite) R.string.favorite_remove else R.string.favorite)
            // An empty note shows the plain note label instead.
            view.findViewById<TextView>(R.id.tvNote)!!.text = noted.ifEmpty { context.getString(R.string.note) }
        } else {
            view.findViewById<ImageView>(R.id.imgIcon)!!.setImageResource(item.icon)
            view.findViewById<TextView>(R.id.tvTitle)!!.text = item.label
            view.setOnClickListener {
                // A row that has no action reports EnumAction.Other.
                listener.onItemAction(holder.bindingAdapterPosition, item.label, item.value, item.enumAction ?: EnumAction.Other)
            }
        }
    }
}
