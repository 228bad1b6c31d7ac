/*
 * Inflates the new design screen and checks the app bar, then the included done/cancel bar and its
 * children, then the frame, QR image and recycler, before returning a holder of those views. A
 * failure inside the bar throws at once and names the bar-level id. A failure among the later root
 * children leaves the labeled block by break and reaches the shared throw at the end, which names
 * the root-level id. A missing app bar or bar include falls through the block to that same throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import rentatra.co.qrscanner.free.innovation.R;

/**
 * Binding for the new change design layout.
 * Holds a frame layout with QR code image, done/cancel bar, and recycler view.
 */
public final class NewGarraViaBinding {
    public final CoordinatorLayout root;

    public final DoneCancelBarBinding doneCancelBar;

    public final FrameLayout frameLayout;

    public final AppCompatImageView imgQRCode;

    public final RecyclerView recyclerView;

    /**
     * doneCancelBar arrives already built from the include's children; this constructor only
     * stores it with the other views.
     */
    public NewGarraViaBinding(final CoordinatorLayout root, final DoneCancelBarBinding doneCancelBar,
                                   final FrameLayout frameLayout, final AppCompatImageView imgQRCode,
                                   final RecyclerView recyclerView) {
        this.root = root;
        this.doneCancelBar = doneCancelBar;
        this.frameLayout = frameLayout;
        this.imgQRCode = imgQRCode;
        this.recyclerView = recyclerView;
    }

    /**
     * Requires a CoordinatorLayout root and a ConstraintLayout include; either cast throws
     * ClassCastException if the layout's types differ.
     */
    public static NewGarraViaBinding inflate(final LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached, so the caller attaches
        // getRoot() itself.
        final View rootView = inflater.inflate(rentatra.co.qrscanner.free.innovation.R.layout.activity_new_change_design, null, false);
        int id = R.id.appbar;
        // The labeled block lets both the natural fall-through of the outer ifs and the break
        // further down share the single error path after it.
        missing: {
            if ((AppBarLayout) app.util.ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.done_cancel_bar;
                final View doneCancelBar = app.util.ViewBindings.findChildViewById(rootView, id);
                if (doneCancelBar != null) {
                    // ids inside the included bar are reported against the bar itself
                    int barId = R.id.imgCancel;
                    // barId is kept apart from id, so id still reads done_cancel_bar while the
                    // bar's children are checked, and each error is reported by the throw matching
                    // its level.
                    final ImageView imageCancel = (ImageView) app.util.ViewBindings.findChildViewById(doneCancelBar, barId);
                    if (imageCancel != null) {
                        // rlCancel and rlDone must be present, but only their existence is
                        // checked; neither is stored.
                        barId = R.id.rlCancel;
                        if ((RelativeLayout) app.util.ViewBindings.findChildViewById(doneCancelBar, barId) != null) {
                            barId = R.id.rlDone;
                            if ((RelativeLayout) app.util.ViewBindings.findChildViewById(doneCancelBar, barId) != null) {
                                barId = R.id.tvCancel;
                                final AppCompatTextView tvCancel = (AppCompatTextView) app.util.ViewBindings.findChildViewById(doneCancelBar, barId);
                                if (tvCancel != null) {
                                    barId = R.id.tvSave;
                                    final AppCompatTextView tvSave = (AppCompatTextView) app.util.ViewBindings.findChildViewById(doneCancelBar, barId);
                                    if (tvSave != null) {
                                        barId = R.id.tvTemplate;
                                        final AppCompatTextView tvTemplate = (AppCompatTextView) app.util.ViewBindings.findChildViewById(doneCancelBar, barId);
                                        if (tvTemplate != null) {
                                            // The cast throws if the include's top view is not a
                                            // ConstraintLayout. In the next call, imgSave is
                                            // fetched without a null test, so unlike the other bar
                                            // views it can be null.
                                            final ConstraintLayout layout2 = (ConstraintLayout) doneCancelBar;
                                            // bind the include as its sub-binding
                                            final DoneCancelBarBinding doneCancel = new DoneCancelBarBinding(imageCancel, tvCancel, tvSave, tvTemplate, (ImageView) app.util.ViewBindings.findChildViewById(doneCancelBar, R.id.imgSave));
                                            // From here on, failures are recorded in id against
                                            // the root view, because these children belong to the
                                            // outer layout rather than the bar.
                                            id = R.id.frameLayout;
                                            final FrameLayout frameLayout = (FrameLayout) app.util.ViewBindings.findChildViewById(rootView, id);
                                            if (frameLayout != null) {
                                                id = R.id.imgQRCode;
                                                final AppCompatImageView imgQRCode = (AppCompatImageView) app.util.ViewBindings.findChildViewById(rootView, id);
                                                if (imgQRCode != null) {
                                                    id = R.id.recyclerView;
                                                    final RecyclerView recycler = (RecyclerView) app.util.ViewBindings.findChildViewById(rootView, id);
                                                    if (recycler != null) {
                                                        // Every required view is present at this point; the
                                                        // cast assumes the inflated top view is a
                                                        // CoordinatorLayout.
                                                        final CoordinatorLayout layoutMain = (CoordinatorLayout) rootView;
                                                        return new NewGarraViaBinding(layoutMain, doneCancel, frameLayout, imgQRCode, recycler);
                                                    }
                                                }
                                            }
                                            // Reached only when frameLayout, imgQRCode or the
                                            // recycler is null. break skips the bar's throw, so
                                            // the message names that root child, for example
                                            // recyclerView when only the list is absent.
                                            break missing;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when a bar lookup fails, with barId holding the failing id. For
                    // example, it names tvSave if the cancel text exists but the save text does
                    // not.
                    final String missingId = doneCancelBar.getResources().getResourceName(barId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            }
        }
        // Covers a missing appbar or done_cancel_bar and any break out of the block; id names
        // whichever root-level lookup failed.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root stored by the constructor, the view to hand to setContentView or a parent.
     */
    public final CoordinatorLayout getRoot() {
        return root;
    }
}
