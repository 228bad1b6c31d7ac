/*
 * Collects a coordinator root, a button, an edit text, a spinner and a toolbar into final fields,
 * so one screen's form controls travel together as a single object.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding holding a coordinator root, a button, an edit text, a spinner and a toolbar.
 */
public final class FormToolbarBinding {
    public final CoordinatorLayout root;

    public final AppCompatButton button;

    public final AppCompatEditText editText;

    public final AppCompatSpinner spinner;

    public final Toolbar toolbar;

    /**
     * Every parameter has a distinct type, so a misordered argument fails to compile instead of
     * silently binding the wrong field. Null is accepted and stored unchanged.
     */
    public FormToolbarBinding(final CoordinatorLayout root, final AppCompatButton button,
                               final AppCompatEditText editText, final AppCompatSpinner spinner,
                               final Toolbar toolbar) {
        this.root = root;
        this.button = button;
        this.editText = editText;
        this.spinner = spinner;
        this.toolbar = toolbar;
    }
}
