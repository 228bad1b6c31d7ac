/*
 * Pairs a coordinator root and a recycler view with the binding object of an included layout, all
 * as final fields set by the constructor.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a RecyclerView together with an included layout.
 */
public final class RecyclerWithIncludeBinding {
    public final CoordinatorLayout root;

    /**
     * The included layout is held as its own binding, so its views are reached through this field
     * rather than directly from the holder.
     */
    public final IncludeLayoutBinding includeLayout;

    public final RecyclerView recyclerView;

    public RecyclerWithIncludeBinding(final CoordinatorLayout root, final IncludeLayoutBinding includeLayout,
                                       final RecyclerView recyclerView) {
        this.root = root;
        this.includeLayout = includeLayout;
        this.recyclerView = recyclerView;
    }
}
