/*
 * Holds a coordinator root, an image view, a recycler view, left and right relative layouts and a
 * toolbar as final fields, all set once by the constructor.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a RecyclerView screen with toolbar, two relative layouts and an image view.
 */
public final class RecyclerToolbarBinding {
    public final CoordinatorLayout root;

    public final AppCompatImageView imageView;

    public final RecyclerView recyclerView;

    /**
     * leftLayout and rightLayout share a type, so their constructor arguments can be swapped
     * without a compile error.
     */
    public final RelativeLayout leftLayout;

    public final RelativeLayout rightLayout;

    public final Toolbar toolbar;

    /**
     * Fields are assigned directly from the arguments with no checks; a null argument becomes a
     * null field.
     */
    public RecyclerToolbarBinding(final CoordinatorLayout root, final AppCompatImageView imageView,
                                   final RecyclerView recyclerView, final RelativeLayout leftLayout,
                                   final RelativeLayout rightLayout, final Toolbar toolbar) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.toolbar = toolbar;
    }
}
