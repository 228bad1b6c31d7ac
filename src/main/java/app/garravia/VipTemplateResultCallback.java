package app.garravia;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.ProgressBar;

import functions.Function1;
import i6.Lambda;
import rentatra.co.qrscanner.model.TemplateModel;
import v5.UnitHolder;

/**
 * The post-execute step of a template load: the preview drawn is shown in its tile, the spinner
 * hidden, and the template counted as loaded.
 */
public final class VipTemplateResultCallback extends Lambda implements Function1 {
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
        progressBar.setVisibility(8);
        if (uri != null) {
            imageView.setImageURI((Uri) uri);
            adapter.selectedIds.add(model.getId());
        }
        return UnitHolder.INSTANCE;
    }
}
