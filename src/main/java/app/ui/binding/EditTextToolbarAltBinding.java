/*
 * Keeps a coordinator root, one edit text and a toolbar as final fields that the constructor sets
 * once and that are never reassigned.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding for an editText with toolbar.
 */
public final class EditTextToolbarAltBinding {
    public final CoordinatorLayout root;

    public final AppCompatEditText editText;

    public final Toolbar toolbar;

    /**
     * Stores the three references without checking them, so a field can hold null if a caller
     * passes null.
     */
    public EditTextToolbarAltBinding(final CoordinatorLayout root, final AppCompatEditText editText,
                                      final Toolbar toolbar) {
        this.root = root;
        this.editText = editText;
        this.toolbar = toolbar;
    }
}
