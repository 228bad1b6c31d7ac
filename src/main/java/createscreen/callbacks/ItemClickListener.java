/*
 * Click handler for one entry of a GenerateItem. It forwards its fixed position to the item's
 * listener with false as the second argument, and does nothing when no listener is set.
 */
package createscreen.callbacks;

import android.view.View;

import checks.NullChecks;

public final class ItemClickListener implements View.OnClickListener {
    public final GenerateItem item;
    public final int position;

    public ItemClickListener(GenerateItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GenerateItem generateItem = this.item;
        int position = this.position;
        NullChecks.checkNotNullParameter("this$0", generateItem);
        // The listener is read at click time, so a listener assigned after construction still
        // receives clicks.
        GenerateItem.GenerateItemListener listener = generateItem.listener;
        if (listener != null) {
            listener.onCreateTypeClicked(position, false);
        }
    }
}
