/*
 * Click handler for one position-marker row. It makes the tapped row's item the only member of the
 * adapter's selected set, then reports the row's position to the adapter's listener. The holder's
 * item and position are read when the click happens, so the handler stays correct after the holder
 * is reused for another item.
 */
package app.garravia;

import android.view.View;

import java.util.Set;

import checks.NullChecks;
import rentatra.co.qrscanner.model.PositionMarkerModel;

public final class PositionMarkerClickListener implements View.OnClickListener {
    public PositionMarkerClickListener(PositionMarkerAdapter.PositionMarkerViewHolder positionMarkerViewHolder, PositionMarkerAdapter positionMarkerAdapter) {
        this.holder = positionMarkerViewHolder;
        this.adapter = positionMarkerAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PositionMarkerAdapter.PositionMarkerViewHolder holder = this.holder;
        PositionMarkerAdapter adapter = this.adapter;
        NullChecks.checkNotNullParameter("this$0", holder);
        NullChecks.checkNotNullParameter("this$1", adapter);
        int action = holder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which is returned when the holder has no current adapter
        // position, for example while it is being removed; such clicks are ignored.
        if (action != -1) {
            PositionMarkerModel selected = holder.square;
            if (selected != null) {
                // Clearing before adding leaves at most one selected marker. This method only
                // changes the set and calls the listener; it does not rebind any rows itself.
                adapter.selectedItems.clear();
                Set<PositionMarkerModel> set = adapter.selectedItems;
                PositionMarkerModel position_holder = holder.square;
                if (position_holder != null) {
                    set.add(position_holder);
                    PositionMarkerAdapter.OnPositionSelectedListener onPositionSelectedListener = adapter.listener;
                    // A null listener still lets the selection change; only the notification is
                    // skipped.
                    if (onPositionSelectedListener != null) {
                        onPositionSelectedListener.onPositionSelected(holder.getBindingAdapterPosition());
                    }
                } else {
                    NullChecks.throwUninitializedPropertyAccessException("square");
                    throw null;
                }
            } else {
                NullChecks.throwUninitializedPropertyAccessException("square");
                throw null;
            }
        }
    }
    public final PositionMarkerAdapter.PositionMarkerViewHolder holder;
    public final PositionMarkerAdapter adapter;
}
