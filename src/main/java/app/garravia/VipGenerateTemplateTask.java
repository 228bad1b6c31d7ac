package app.garravia;

/**
 * The background step of a locked template's load, drawn as any other.
 */
public final class VipGenerateTemplateTask extends GenerateTemplateTask {
    public VipGenerateTemplateTask(TemplateAdapter adapter, int position, GarraViaViewModel viewModel) {
        super(adapter, position, viewModel);
    }
}
