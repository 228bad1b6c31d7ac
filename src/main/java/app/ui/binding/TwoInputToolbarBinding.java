/*
 * Keeps a coordinator root, two edit texts and a toolbar as final fields, filled once by the
 * constructor.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding for two EditText inputs with toolbar.
 */
public final class TwoInputToolbarBinding {
    public final CoordinatorLayout root;

    public final AppCompatEditText input2;

    public final AppCompatEditText input3;

    public final Toolbar toolbar;

    /**
     * input2 and input3 share a type, so swapping them at a call site compiles but binds each
     * input to the other field.
     */
    public TwoInputToolbarBinding(final CoordinatorLayout root, final AppCompatEditText input2,
                                   final AppCompatEditText input3, final Toolbar toolbar) {
        this.root = root;
        this.input2 = input2;
        this.input3 = input3;
        this.toolbar = toolbar;
    }
}
