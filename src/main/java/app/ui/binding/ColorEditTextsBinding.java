/*
 * Groups a coordinator root, twelve edit texts and a toolbar into one holder so a screen can reach
 * each input through a public final field. Nothing here looks views up or checks them. Whoever
 * calls the constructor supplies the views, and the holder keeps exactly those references.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Binding for a stack of EditTexts with toolbar.
 */
public final class ColorEditTextsBinding {
    public final CoordinatorLayout root;

    /**
     * The inputs are numbered from 2 to 13 and there is no input1 field, so code that maps a
     * position to a field must start counting at 2.
     */
    public final AppCompatEditText input2;

    public final AppCompatEditText input3;

    public final AppCompatEditText input4;

    public final AppCompatEditText input5;

    public final AppCompatEditText input6;

    public final AppCompatEditText input7;

    public final AppCompatEditText input8;

    public final AppCompatEditText input9;

    public final AppCompatEditText input10;

    public final AppCompatEditText input11;

    public final AppCompatEditText input12;

    public final AppCompatEditText input13;

    public final Toolbar toolbar;

    /**
     * All twelve edit text parameters share one type, so passing two of them in the wrong order
     * still compiles but binds each input to the wrong field; keep the argument order in step with
     * the field order.
     */
    public ColorEditTextsBinding(final CoordinatorLayout root, final AppCompatEditText input2,
                                  final AppCompatEditText input3, final AppCompatEditText input4,
                                  final AppCompatEditText input5, final AppCompatEditText input6,
                                  final AppCompatEditText input7, final AppCompatEditText input8,
                                  final AppCompatEditText input9, final AppCompatEditText input10,
                                  final AppCompatEditText input11, final AppCompatEditText input12,
                                  final AppCompatEditText input13, final Toolbar toolbar) {
        this.root = root;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.input6 = input6;
        this.input7 = input7;
        this.input8 = input8;
        this.input9 = input9;
        this.input10 = input10;
        this.input11 = input11;
        this.input12 = input12;
        this.input13 = input13;
        // Assignment order does not matter here because each field is written once and none
        // depends on another.
        this.toolbar = toolbar;
    }
}
