/*
 * Handles taps on items shown by NoneViewHolder, passing the bound position to the adapter's
 * listener only when the bound template's type is NONE. A tap on a template of any other type that
 * reaches this holder, such as MORE, calls no listener.
 */
package app.garravia;

import android.view.View;

import checks.NullChecks;
import rentatra.co.qrscanner.model.EnumGarraViaType;
import rentatra.co.qrscanner.model.TemplateModel;
import app.auth.AppUtils;

public final class TemplateNoneClickListener implements View.OnClickListener {
    public final TemplateModel template;
    public final TemplateAdapter owner;
    public final int position;

    public TemplateNoneClickListener(TemplateModel data, TemplateAdapter templateAdapter, int pos) {
        this.template = data;
        this.owner = templateAdapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        TemplateModel template = this.template;
        TemplateAdapter owner = this.owner;
        int position = this.position;
        NullChecks.checkNotNullParameter("$data", (Object)template);
        NullChecks.checkNotNullParameter("this$0", (Object)owner);
        // The type is read from the template captured at bind, and each bind sets a new listener,
        // so a rebound holder tests its new template.
        if (template.getEnumGarraViaType() == EnumGarraViaType.NONE) {
            TemplateAdapter.OnTemplateClickListener listener = owner.listener;
            if (listener != null) {
                listener.onItemClick(position);
            }

        } else {
            AppUtils appUtils = AppUtils.instance;
            appUtils.getClass();
        }
    }
}
