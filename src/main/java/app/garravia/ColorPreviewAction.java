package app.garravia;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import h6.l_2;
import i6.k_2;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;

public final class ColorPreviewAction extends k_2 implements l_2 {
    public ColorPreviewAction(PopupColorActivity popupColorActivity) {
        super(1);
        this.activity = popupColorActivity;
    }

    @Override // h6.l_2
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Null falls back to the theme's colorAccent. A non-null string must be parseable by
        // Color.parseColor, which throws IllegalArgumentException otherwise.
        this.activity.getBinding().imgReviewColor.setBackgroundColor(str != null ? Color.parseColor(str) : ContextCompat.getColor(this.activity, R.color.colorAccent));
        return v5.m_2.a;
    }
    public final PopupColorActivity activity;
}
