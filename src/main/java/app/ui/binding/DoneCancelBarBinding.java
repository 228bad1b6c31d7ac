package app.ui.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding for the included done/cancel bar: a cancel icon plus the
 * cancel, save and template texts.
 */
public final class DoneCancelBarBinding {
    public final ImageView imgCancel;

    public final ImageView imgSave;

    public final AppCompatTextView tvCancel;

    public final AppCompatTextView tvSave;

    public final AppCompatTextView tvTemplate;

    /**
     * Keeps five views of the bar; rlCancel and rlDone are checked during inflation but not stored
     * here, and no argument is null-checked.
     */
    public DoneCancelBarBinding(final ImageView imageCancel, final AppCompatTextView tvCancel,
                                final AppCompatTextView tvSave, final AppCompatTextView tvTemplate,
                                final ImageView imgSave) {
        this.imgCancel = imageCancel;
        this.imgSave = imgSave;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.tvTemplate = tvTemplate;
    }
}
