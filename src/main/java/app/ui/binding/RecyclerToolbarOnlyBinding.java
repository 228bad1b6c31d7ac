/*
 * Keeps a coordinator root, a recycler view and a toolbar as final fields that are set once and
 * never reassigned.
 */
package app.ui.binding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for RecyclerView with toolbar only (no extra containers).
 */
public final class RecyclerToolbarOnlyBinding {
    public final CoordinatorLayout root;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Stores the three references as passed; there is no lookup, copying or null check.
     */
    public RecyclerToolbarOnlyBinding(final CoordinatorLayout root, final RecyclerView recyclerView,
                                       final Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
