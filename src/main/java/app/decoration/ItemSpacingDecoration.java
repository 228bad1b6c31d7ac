package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space around each tile of a grid whose tiles are width pixels wide.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int width;
    public final int spacing;

    public ItemSpacingDecoration(int width, int spacing) {
        this.width = width;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
