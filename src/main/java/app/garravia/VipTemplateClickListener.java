package app.garravia;

import android.view.View;

import app.auth.AppUtils;
import rentatra.co.qrscanner.ui.garravia.TemplateActivity;

/**
 * A locked template's tile: taken as any other with pro, else the premium popup opens for it.
 */
public final class VipTemplateClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public VipTemplateClickListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isProVersion()) {
            adapter.listener.onItemClick(position);
        } else {
            ((TemplateActivity) adapter.activity).openPremium(position);
        }
    }
}
