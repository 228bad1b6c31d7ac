package app.garravia;

import android.net.Uri;

import app.cropimage.ImageHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import rentatra.co.qrscanner.model.EnumImage;

/**
 * The background step of a template load: draws the template's design and keeps it as the
 * template's preview; its Uri, or null when it could not be written.
 */
public class GenerateTemplateTask extends Lambda<Object> implements Function0<Object> {
    public final TemplateAdapter adapter;
    public final int position;
    public final GarraViaViewModel viewModel;

    public GenerateTemplateTask(TemplateAdapter adapter, int position, GarraViaViewModel viewModel) {
        super(0);
        this.adapter = adapter;
        this.position = position;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        Uri uri = ImageHelper.saveImage(viewModel.render(), adapter.items.get(position).getId(), EnumImage.QR_TEMPLATE);
        return uri;
    }
}
