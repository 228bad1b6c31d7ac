/*
 * Binds an already inflated drag-to-close view. It checks the close image, the edit image and the
 * drag container in that order, keeps the two images, and throws a NullPointerException naming the
 * first id that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import rentatra.co.qrscanner.free.innovation.R;

/**
 * Binding for the included drag-to-close layout.
 * Contains close and edit icon buttons.
 */
public final class IncludeDragToCloseBinding {
    public final AppCompatImageView imgClose;

    public final AppCompatImageView imgEdit;

    /**
     * Takes the two images as given; bind is the path that ensures both are non-null.
     */
    public IncludeDragToCloseBinding(final AppCompatImageView imgClose, final AppCompatImageView imgEdit) {
        this.imgClose = imgClose;
        this.imgEdit = imgEdit;
    }

    /**
     * Inflates nothing; it works on a view the caller already holds, such as an included child
     * found by a parent binding's inflate.
     */
    public static IncludeDragToCloseBinding bind(final View view) {
        int id = R.id.imgClose;
        final AppCompatImageView imageclose = (AppCompatImageView) app.util.ViewBindings.findChildViewById(view, id);
        if (imageclose != null) {
            id = R.id.imgEdit;
            final AppCompatImageView imageedit = (AppCompatImageView) app.util.ViewBindings.findChildViewById(view, id);
            if (imageedit != null) {
                // rlDragToClose must exist for bind to succeed, but the container itself is not
                // stored.
                id = R.id.rlDragToClose;
                final RelativeLayout layout = (RelativeLayout) app.util.ViewBindings.findChildViewById(view, id);
                if (layout != null) {
                    // This cast throws ClassCastException when the given view is not a
                    // ConstraintLayout, so bind also requires that root type.
                    final ConstraintLayout root = (ConstraintLayout) view;
                    return new IncludeDragToCloseBinding(imageclose, imageedit);
                }
            }
        }
        // id is the lookup that failed. For example, if the close image exists but the edit image
        // does not, id is imgEdit and the message names it.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
