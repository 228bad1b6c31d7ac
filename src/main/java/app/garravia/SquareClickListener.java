/*
 * Click handler for one square tile. It makes the tile's bound item the only member of the
 * adapter's selected set, then tells the adapter's listener, if there is one.
 */
package app.garravia;

import android.view.View;

import java.util.Set;

import checks.NullChecks;
import rentatra.co.qrscanner.model.TextModel;

public final class SquareClickListener implements View.OnClickListener {
    public final ColorSquareAdapter adapter;
    public final ColorSquareAdapter.SquareViewHolder holder;

    public SquareClickListener(ColorSquareAdapter colorSquareAdapter, ColorSquareAdapter.SquareViewHolder squareViewHolder) {
        this.adapter = colorSquareAdapter;
        this.holder = squareViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ColorSquareAdapter colorSquareAdapter = this.adapter;
        ColorSquareAdapter.SquareViewHolder squareViewHolder = this.holder;
        NullChecks.checkNotNullParameter("this$0", colorSquareAdapter);
        NullChecks.checkNotNullParameter("this$1", squareViewHolder);
        // Clearing first keeps a single selection: after a click the set holds just this item.
        colorSquareAdapter.selected.clear();
        Set<TextModel> set = colorSquareAdapter.selected;
        TextModel textModel = squareViewHolder.model;
        // A holder clicked before any bind has no model and throws an uninitialized-property
        // exception named square.
        if (textModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("square");
            throw null;
        }
        set.add(textModel);
        ColorSquareAdapter.OnSquareSelectedListener onSquareSelectedListener = colorSquareAdapter.listener;
        // With a null listener the set is still updated.
        if (onSquareSelectedListener != null) {
            squareViewHolder.getBindingAdapterPosition();
            onSquareSelectedListener.onSquareSelected();
        }
    }
}
