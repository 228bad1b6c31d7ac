/*
 * Inflates the saved-codes list layout and passes its views to the constructor, which exposes them
 * as Java fields.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jaychang.srv.SimpleRecyclerView
import rentatra.co.qrscanner.free.innovation.R

/** The views of a list of codes (fragment_saver.xml). */
class FragmentSaveBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val container: FrameLayout,
    @JvmField val recyclerView: SimpleRecyclerView,
    @JvmField val rlCSV: RelativeLayout,
    @JvmField val rlDelete: RelativeLayout,
    @JvmField val tvCount: AppCompatTextView,
    @JvmField val tvNotFoundItems: AppCompatTextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSaveBinding {
            // Throws ClassCastException if the layout's root is not a CoordinatorLayout; with a
            // null parent, nothing is attached.
            val root = inflater.inflate(R.layout.fragment_saver, null, false) as CoordinatorLayout
            // The arguments follow the constructor's order, and the container is the view with id
            // flContainer_save_review.
            return FragmentSaveBinding(root, root.findViewById(R.id.flContainer_save_review)!!, root.findViewById(R.id.recyclerView)!!,
                root.findViewById(R.id.rlCSV)!!, root.findViewById(R.id.rlDelete)!!, root.findViewById(R.id.tvCount)!!, root.findViewById(R.id.tvNotFoundItems)!!)
        }
    }
}
