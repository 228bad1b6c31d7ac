/*
 * Positive-button action for the unlock dialog. When the stored view kind is TEMPLATE, it passes
 * the template at the stored index to the design screen's static callback, if one is registered,
 * and then closes the template screen. For any other view kind it only returns Unit.
 */
package app.garravia;

import kotlin.jvm.functions.Function1;
import app.dialog.AppDialog;
import checks.NullChecks;
import kotlin.jvm.internal.Lambda;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.garravia.TemplateActivity;

public final class EnumViewUnlockAction extends Lambda<Object> implements Function1<Object, Object> {
    public EnumViewUnlockAction(EnumView enumView, TemplateActivity templateActivity, int i) {
        super(1);
        this.view = enumView;
        this.activity = templateActivity;
        this.index = i;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        AppDialog dialog = (AppDialog) obj;
        // The dialog argument is only checked for null and is not used after that.
        NullChecks.checkNotNullParameter("it", dialog);
        EnumView view = this.view;
        switch (view) {
            case TEMPLATE: {
                // Pass the chosen template to the design screen's callback
                Function1 templateSelectedCallback = NewGarraViaActivity.templateSelectedCallback;
                int index = this.index;
                if (templateSelectedCallback != null) {
                    // items.get(index) throws if the index is outside the view model's list; the
                    // index comes from the result intent and defaults to 0.
                    templateSelectedCallback.invoke(this.activity.getViewModel().items.get(index));
                }
                // finish runs even when no callback is registered, so the screen closes without
                // delivering the template.
                this.activity.finish();
            }
            break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public final EnumView view;
    public final TemplateActivity activity;
    public final int index;
}
