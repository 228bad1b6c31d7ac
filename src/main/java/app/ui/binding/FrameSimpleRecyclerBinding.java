/*
 * Keeps a frame layout and a SimpleRecyclerView from one screen together as final fields, set once
 * by the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaychang.srv.SimpleRecyclerView;

/**
 * Binding for a frame layout and a SimpleRecyclerView.
 */
public final class FrameSimpleRecyclerBinding {
    public final FrameLayout frameLayout;

    public final SimpleRecyclerView simpleRecyclerView;

    /**
     * Nothing is inflated or validated here; the two views are assigned as given.
     */
    public FrameSimpleRecyclerBinding(final ConstraintLayout root, final FrameLayout frameLayout,
                                       final SimpleRecyclerView simpleRecyclerView) {
        this.frameLayout = frameLayout;
        this.simpleRecyclerView = simpleRecyclerView;
    }
}
