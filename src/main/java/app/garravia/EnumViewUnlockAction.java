package app.garravia;

import h6.l_2;
import i6.j_2;
import i6.k_2;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.garravia.TemplateActivity;

public final class EnumViewUnlockAction extends k_2 implements l_2 {
    public EnumViewUnlockAction(EnumView enumView, TemplateActivity templateActivity, int i) {
        super(1);
        this.view = enumView;
        this.activity = templateActivity;
        this.index = i;
    }

    @Override // h6.l_2
    public final Object invoke(Object obj) {
        w3.e_2 activityEvent = (w3.e_2) obj;
        j_2.g("it", activityEvent);
        EnumView view = this.view;
        // Only TEMPLATE is handled. Any other view returns without closing the activity.
        switch (view) {
            case TEMPLATE: {
                // Pass the chosen template to the design screen's callback
                l_2 templateSelectedCallback = NewGarraViaActivity.templateSelectedCallback;
                int index = this.index;
                if (templateSelectedCallback != null) {
                    // The index comes from the result intent and defaults to 0. It is not
                    // range-checked here.
                    templateSelectedCallback.invoke(this.activity.getViewModel().items.get(index));
                }
                // Finishes even when no callback is registered, in which case the choice goes
                // nowhere.
                this.activity.finish();
            }
            break;
        }
        return v5.m_2.a;
    }

    public final EnumView view;
    public final TemplateActivity activity;
    public final int index;
}
