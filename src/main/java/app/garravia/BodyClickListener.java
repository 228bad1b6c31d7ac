/*
 * Handles a tap on a body item. It makes the holder's bound model the only entry of the adapter's
 * selectedItems, then reports the tap's current position to the adapter's listener, if one is set.
 */
package app.garravia;

import android.view.View;

import java.util.Set;

import checks.NullChecks;
import rentatra.co.qrscanner.model.BodyModel;

public final class BodyClickListener implements View.OnClickListener {

    public final BodyAdapter.BodyViewHolder holder;
    public final BodyAdapter adapter;

    public BodyClickListener(BodyAdapter.BodyViewHolder holder, BodyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        BodyAdapter.BodyViewHolder holder = this.holder;
        BodyAdapter adapter = this.adapter;
        NullChecks.checkNotNullParameter("this$0", (Object)holder);
        NullChecks.checkNotNullParameter("this$1", (Object)adapter);
        // -1 is RecyclerView.NO_POSITION, which a holder reports while it is being removed or
        // before it is laid out; such taps are ignored.
        if (holder.getBindingAdapterPosition() != -1) {
            if (holder.square == null) {
                NullChecks.throwUninitializedPropertyAccessException("square");
                throw null;
            }

            // Clearing first keeps the selection single: tapping A and then B leaves only B in the
            // set.
            adapter.selectedItems.clear();
            Set<BodyModel> selectedItems = adapter.selectedItems;
            BodyModel square = holder.square;
            if (square == null) {
                NullChecks.throwUninitializedPropertyAccessException("square");
                throw null;
            }

            selectedItems.add(square);
            BodyAdapter.OnItemClickListener listener = adapter.listener;
            if (listener != null) {
                // The position is read again at click time, so it reflects moves made after the
                // holder was bound.
                listener.onItemClick(holder.getBindingAdapterPosition());
            }

        }
    }
}
