/*
 * Wraps a coordinator root, a single edit text and a toolbar in final fields that the constructor
 * fills in one pass.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding for a single editText with toolbar.
 */
public final class EditTextToolbarBinding {
    public final CoordinatorLayout root;

    public final AppCompatEditText editText;

    public final Toolbar toolbar;

    /**
     * No argument is validated or copied; each field points at the very view the caller passed in.
     */
    public EditTextToolbarBinding(final CoordinatorLayout root, final AppCompatEditText editText,
                                   final Toolbar toolbar) {
        this.root = root;
        this.editText = editText;
        this.toolbar = toolbar;
    }
}
