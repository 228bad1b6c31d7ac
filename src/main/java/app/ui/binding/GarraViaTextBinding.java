/*
 * Inflates the text-design layout, checks one required child after another, and returns a holder
 * of the views callers use. Before each lookup, the id being checked is written to a shared
 * variable. If a lookup yields null, the nested ifs fall through to a single throw that names that
 * id. Some children are looked up only to prove they are present and are not stored. The included
 * drag-to-close child is bound through IncludeDragToCloseBinding.bind, which runs its own checks
 * and may throw first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.davidmiguel.dragtoclose.DragToClose;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import rentatra.co.qrscanner.free.innovation.R;

/**
 * Binding for the change design text layout.
 * Contains EditText with drag-to-close controls and group layout.
 */
public final class GarraViaTextBinding {
    public final ConstraintLayout root;

    public final DragToClose dragToClose;

    public final AppCompatEditText editText;

    public final AppCompatImageView imageReview;

    /**
     * A sub-binding for the included block rather than a raw view; inflate builds it from the
     * include before the remaining checks.
     */
    public final IncludeDragToCloseBinding includeDragToClose;

    public final LinearLayout groupLayout;

    public final RelativeLayout rootCloseLayout;

    /**
     * Stores references as given; inflate is the path that guarantees every argument except the
     * include's inner views has passed a null check.
     */
    public GarraViaTextBinding(final ConstraintLayout root, final DragToClose dragToClose,
                                    final AppCompatEditText editText, final AppCompatImageView imageReview,
                                    final IncludeDragToCloseBinding includeDragToClose,
                                    final LinearLayout groupLayout, final RelativeLayout rootCloseLayout) {
        this.root = root;
        this.dragToClose = dragToClose;
        this.editText = editText;
        this.imageReview = imageReview;
        this.includeDragToClose = includeDragToClose;
        this.groupLayout = groupLayout;
        this.rootCloseLayout = rootCloseLayout;
    }

    /**
     * Requires the layout's top view to be a ConstraintLayout, because the final cast throws
     * ClassCastException otherwise.
     */
    public static GarraViaTextBinding inflate(final LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back detached, so the caller
        // must attach getRoot() itself, for example as the content view.
        final View rootView = inflater.inflate(rentatra.co.qrscanner.free.innovation.R.layout.activity_change_design_text, null, false);
        // id always holds the id being tested, and the throw at the end relies on that. When
        // adding or reordering checks, set id before its lookup.
        int id = R.id.btnColor;
        // btnColor, btnFont, btnFontSize and card are only tested for presence; their views are
        // not kept in the binding.
        if ((MaterialButton) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
            id = R.id.btnFont;
            if ((MaterialButton) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                // Example: if btnFontSize is absent, id is btnFontSize when this test fails, every
                // outer if ends, and the message names btnFontSize rather than any later view.
                id = R.id.btnFontSize;
                if ((MaterialButton) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.card;
                    if ((RelativeLayout) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                        id = R.id.drag_to_close;
                        final DragToClose dragtoClose = (DragToClose) app.util.ViewBindings.findChildViewById(rootView, id);
                        if (dragtoClose != null) {
                            id = R.id.edtText;
                            final AppCompatEditText edtText = (AppCompatEditText) app.util.ViewBindings.findChildViewById(rootView, id);
                            if (edtText != null) {
                                id = R.id.horizontalScrollView;
                                if ((HorizontalScrollView) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                                    id = R.id.imgReview;
                                    final AppCompatImageView imgReview = (AppCompatImageView) app.util.ViewBindings.findChildViewById(rootView, id);
                                    if (imgReview != null) {
                                        id = R.id.includeDragToClose;
                                        final View dragtoclose = app.util.ViewBindings.findChildViewById(rootView, id);
                                        if (dragtoclose != null) {
                                            // bind runs before llGroup is checked. If a child of
                                            // the include is missing, bind's own
                                            // NullPointerException escapes here and names an id
                                            // inside the include, not includeDragToClose.
                                            final IncludeDragToCloseBinding binddragToClose = IncludeDragToCloseBinding.bind(dragtoclose);
                                            id = R.id.llGroup;
                                            final LinearLayout llGroup = (LinearLayout) app.util.ViewBindings.findChildViewById(rootView, id);
                                            if (llGroup != null) {
                                                id = R.id.rlGroup;
                                                if ((RelativeLayout) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                                                    id = R.id.rlReview;
                                                    if ((RelativeLayout) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                                                        id = R.id.rlRootClose;
                                                        final RelativeLayout rlRootClose = (RelativeLayout) app.util.ViewBindings.findChildViewById(rootView, id);
                                                        if (rlRootClose != null) {
                                                            // optional view, not checked for null
                                                            final ConstraintLayout rootview = (ConstraintLayout) app.util.ViewBindings.findChildViewById(rootView,
                                                                    R.id.rootConstraintReview);
                                                            // The optional lookup above passes its id directly
                                                            // and leaves id as rlRootClose until this line, so
                                                            // an absent rootConstraintReview never reaches the
                                                            // throw.
                                                            id = R.id.toggleGroup;
                                                            if ((MaterialButtonToggleGroup) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                                                                // Reached only when every required lookup returned a
                                                                // view; the root cast assumes the inflated top view
                                                                // is a ConstraintLayout.
                                                                return new GarraViaTextBinding((ConstraintLayout) rootView, dragtoClose, edtText,
                                                                        imgReview, binddragToClose, llGroup, rlRootClose);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested ifs, so id is the first required view, in
        // check order, whose lookup gave null. getResourceName turns it into a package:type/name
        // string for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the inflated root that inflate passed to the constructor, the view to attach to a
     * window or parent.
     */
    public final ConstraintLayout getRoot() {
        return root;
    }
}
