package app.ui.binding;

import android.view.View;

/**
 * Binding of the layout included beside a RecyclerView: its root view.
 */
public final class IncludeLayoutBinding {
    public final View root;

    public IncludeLayoutBinding(View root) {
        this.root = root;
    }
}
