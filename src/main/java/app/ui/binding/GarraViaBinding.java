/*
 * Gathers a coordinator root, three edit texts, left and right linear groups, a toolbar, and title
 * and subtitle texts into one holder of final fields. The constructor only copies references. Any
 * lookup or validation has to happen before it is called, by whoever builds the instance.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding for three EditText inputs, two linear groups, a toolbar and two texts.
 */
public final class GarraViaBinding {
    public final CoordinatorLayout root;

    /**
     * The inputs are numbered 2 to 4, matching the names of the constructor parameters.
     */
    public final AppCompatEditText input2;

    public final AppCompatEditText input3;

    public final AppCompatEditText input4;

    public final LinearLayout leftGroup;

    public final LinearLayout rightGroup;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * input2 to input4 share one type, as do the two groups and the two texts, so a misordered
     * argument of the same type compiles but lands in the wrong field.
     */
    public GarraViaBinding(final CoordinatorLayout root, final AppCompatEditText input2,
                                final AppCompatEditText input3, final AppCompatEditText input4,
                                final LinearLayout leftGroup, final LinearLayout rightGroup,
                                final Toolbar toolbar, final AppCompatTextView titleText,
                                final AppCompatTextView subtitleText) {
        this.root = root;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.leftGroup = leftGroup;
        this.rightGroup = rightGroup;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
