/*
 * Holds a toolbar, its button and its title text as final fields, so a screen can reach these
 * views directly instead of searching the view tree each time.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding for a toolbar with a title text and a button.
 */
public final class ButtonTitleToolbarBinding {
    public final AppCompatButton button;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    /**
     * Each view is stored exactly as passed, with no null checks, so a null argument only shows up
     * later when a caller uses that field.
     */
    public ButtonTitleToolbarBinding(final CoordinatorLayout root, final AppCompatButton button,
                                      final Toolbar toolbar, final AppCompatTextView titleText) {
        this.button = button;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
