/*
 * Inflates the color popup layout and confirms, in a fixed order, that every required child
 * exists. It wraps the color picker, the add and delete images, the two icon and preview images,
 * the bound drag-to-close include, and three container layouts, together with the root, in an
 * immutable holder. Before each lookup, the id being tested goes into one shared variable. When a
 * lookup returns null, the nested ifs unwind to a single throw that names that id. Several
 * children, such as the buttons, the scroll view and the toggle group, are required yet only
 * checked, never stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.davidmiguel.dragtoclose.DragToClose;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.panshen.gridcolorpicker.GridColorPicker;

import rentatra.co.qrscanner.common.view.CircleImageView;
import rentatra.co.qrscanner.free.innovation.R;

/**
 * Binding for the popup color layout.
 * Contains GridColorPicker, add/delete circle images, drag-to-close controls.
 */
public final class PopupColorBinding {
    /**
     * The inflated top view, cast to ConstraintLayout on success.
     */
    public final ConstraintLayout root;

    /**
     * The grid color picker found under colorPicker; inflate has already checked it is non-null.
     */
    public final GridColorPicker colorPicker;

    /**
     * Both circle images are looked up by their own ids and stored only after their null checks
     * pass.
     */
    public final CircleImageView imgAdd;

    public final CircleImageView imgDelete;

    /**
     * The plain image under imgIconDelete; the companion imgIconAdd is checked during inflate but
     * not kept.
     */
    public final AppCompatImageView imgIconDelete;

    /**
     * Image view found under imgReviewColor and stored after its null check.
     */
    public final AppCompatImageView imgReviewColor;

    /**
     * Built by IncludeDragToCloseBinding.bind, so its close and edit images were already verified
     * inside the include.
     */
    public final IncludeDragToCloseBinding includeDragToClose;

    /**
     * Filled from the view with id rlGroup, which inflate casts to LinearLayout.
     */
    public final LinearLayout groupLayout;

    /**
     * Filled from the view with id rlGroupColor.
     */
    public final RelativeLayout groupColorLayout;

    /**
     * Filled from the view with id rlRootClose, the last stored view that inflate checks.
     */
    public final RelativeLayout rootCloseLayout;

    /**
     * Stores references as given; only inflate guarantees that each one was found.
     */
    public PopupColorBinding(final ConstraintLayout root, final GridColorPicker colorPicker,
                              final CircleImageView imgAdd, final CircleImageView imgDelete,
                              final AppCompatImageView imgIconDelete, final AppCompatImageView imgReviewColor,
                              final IncludeDragToCloseBinding includeDragToClose, final LinearLayout groupLayout,
                              final RelativeLayout groupColorLayout, final RelativeLayout rootCloseLayout) {
        this.root = root;
        this.colorPicker = colorPicker;
        this.imgAdd = imgAdd;
        this.imgDelete = imgDelete;
        this.imgIconDelete = imgIconDelete;
        this.imgReviewColor = imgReviewColor;
        this.includeDragToClose = includeDragToClose;
        this.groupLayout = groupLayout;
        this.groupColorLayout = groupColorLayout;
        this.rootCloseLayout = rootCloseLayout;
    }

    /**
     * Requires the layout's top view to be a ConstraintLayout and the rlGroup view to be a
     * LinearLayout; either cast throws ClassCastException if the layout's types differ.
     */
    public static PopupColorBinding inflate(final LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach getRoot() before it
        // is shown.
        final View rootView = inflater.inflate(R.layout.activity_popup_color, null, false);
        // id must be set before each lookup, because the throw at the end reports whatever id
        // holds when a check fails.
        int id = R.id.btnGrid;
        // btnGrid, btnSlider and card are required but only tested for presence.
        if ((MaterialButton) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
            id = R.id.btnSlider;
            if ((MaterialButton) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.card;
                if ((RelativeLayout) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                    id = R.id.colorPicker;
                    final GridColorPicker picker = (GridColorPicker) app.util.ViewBindings.findChildViewById(rootView, id);
                    if (picker != null) {
                        id = R.id.drag_to_close;
                        // Unlike the text-design binding, the DragToClose view is only checked
                        // here and not stored.
                        if ((DragToClose) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                            id = R.id.horizontalScrollView;
                            if ((HorizontalScrollView) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                                id = R.id.imgAdd;
                                final CircleImageView circleImageAdd = (CircleImageView) app.util.ViewBindings.findChildViewById(rootView, id);
                                if (circleImageAdd != null) {
                                    id = R.id.imgDelete;
                                    final CircleImageView circleImageDelete = (CircleImageView) app.util.ViewBindings.findChildViewById(rootView, id);
                                    if (circleImageDelete != null) {
                                        // imgIconAdd is required and tested as a CircleImageView,
                                        // but it is not passed to the constructor.
                                        id = R.id.imgIconAdd;
                                        if ((CircleImageView) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                                            id = R.id.imgIconDelete;
                                            final AppCompatImageView imageIconDelete = (AppCompatImageView) app.util.ViewBindings.findChildViewById(rootView, id);
                                            if (imageIconDelete != null) {
                                                id = R.id.imgReviewColor;
                                                final AppCompatImageView imageReviewColor = (AppCompatImageView) app.util.ViewBindings.findChildViewById(rootView, id);
                                                if (imageReviewColor != null) {
                                                    id = R.id.includeDragToClose;
                                                    final View dragtoclose = app.util.ViewBindings.findChildViewById(rootView, id);
                                                    if (dragtoclose != null) {
                                                        // bind runs before the remaining root checks. If a
                                                        // child inside the include is missing, bind throws
                                                        // its own exception naming that inner id, and the
                                                        // lookups below never run.
                                                        final IncludeDragToCloseBinding bindDragToClose = IncludeDragToCloseBinding.bind(dragtoclose);
                                                        id = R.id.rlGroup;
                                                        final LinearLayout rootGroup = (LinearLayout) app.util.ViewBindings.findChildViewById(rootView, id);
                                                        if (rootGroup != null) {
                                                            id = R.id.rlGroupColor;
                                                            final RelativeLayout rootGroupColor = (RelativeLayout) app.util.ViewBindings.findChildViewById(rootView, id);
                                                            if (rootGroupColor != null) {
                                                                id = R.id.rlReview;
                                                                // rlReview is required but only checked.
                                                                if ((RelativeLayout) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                                                                    id = R.id.rlRootClose;
                                                                    final RelativeLayout layout = (RelativeLayout) app.util.ViewBindings.findChildViewById(rootView, id);
                                                                    if (layout != null) {
                                                                        id = R.id.toggleGroup;
                                                                        // toggleGroup is the last required check. Example:
                                                                        // if only it is absent, id is toggleGroup, every
                                                                        // enclosing if ends, and the message names
                                                                        // toggleGroup.
                                                                        if ((MaterialButtonToggleGroup) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                                                                            // Reached only when all required lookups succeeded,
                                                                            // so every stored reference is non-null.
                                                                            return new PopupColorBinding((ConstraintLayout) rootView, picker, circleImageAdd,
                                                                                    circleImageDelete, imageIconDelete, imageReviewColor, bindDragToClose,
                                                                                    rootGroup, rootGroupColor, layout);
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
                }
            }
        }
        // Reached only by falling out of the nested ifs, so id is the first required view, in
        // check order, whose lookup returned null; getResourceName turns it into a readable
        // resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root passed to the constructor, the view to attach to a window or parent.
     */
    public final ConstraintLayout getRoot() {
        return root;
    }
}
