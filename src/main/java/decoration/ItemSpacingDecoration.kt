/*
 * Adds a fixed gap below every row, and the other sides keep RecyclerView's zero offsets.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space under each row of a list. */
class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * This is 4 dp in whole pixels, truncated: a density of 2.625 gives 10.5, which is stored as
     * 10.
     */
    private val space = (4 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
