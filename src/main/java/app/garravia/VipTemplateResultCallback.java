package app.garravia;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.drive.PreferenceHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.TemplateModel;
import util.ResourceStrings;
import kotlin.Unit;

/**
 * The post-execute step of a template load: the preview drawn is shown in its tile, the spinner
 * hidden, the template counted as loaded, and the previews marked as kept.
 */
public final class VipTemplateResultCallback extends Lambda<Object> implements Function1<Object, Object> {
    /** The version of the template list whose previews TemplateAdapter keeps. */
    public static final int TEMPLATES_VERSION = 369;
    public final TemplateAdapter adapter;
    public final TemplateModel model;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public VipTemplateResultCallback(TemplateAdapter adapter, int pos, TemplateModel model, TemplateAdapter.VipViewHolder holder) {
        this(adapter, model, holder.imageView, holder.progressBar);
    }

    public VipTemplateResultCallback(TemplateAdapter adapter, int pos, TemplateModel model, TemplateAdapter.TemplateViewHolder holder) {
        this(adapter, model, holder.imageView, holder.progressBar);
    }

    private VipTemplateResultCallback(TemplateAdapter adapter, TemplateModel model, ImageView imageView, ProgressBar progressBar) {
        super(1);
        this.adapter = adapter;
        this.model = model;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public Object invoke(Object uri) {
        progressBar.setVisibility(View.GONE);
        if (uri != null) {
            imageView.setImageURI((Uri) uri);
            adapter.selectedIds.add(model.getId());
            // The previews now stand for this version of the templates and are kept.
            PreferenceHelper.putBoolean(ResourceStrings.getString(R.string.key_reload_template), true);
            PreferenceHelper.putInt(ResourceStrings.getString(R.string.key_change_design_new_version), TEMPLATES_VERSION);
        }
        return Unit.INSTANCE;
    }
}
