/*
 * Callback for the color popup that paints the preview image's background with the chosen hex
 * color string. When the string is null, it uses the app's accent color resource instead.
 */
package app.garravia;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;

public final class ColorPreviewAction extends Lambda<Object> implements Function1<Object, Object> {
    public ColorPreviewAction(PopupColorActivity popupColorActivity) {
        super(1);
        this.activity = popupColorActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse, so a non-null string must be a
        // valid color.
        this.activity.getBinding().imgReviewColor.setBackgroundColor(str != null ? Color.parseColor(str) : ContextCompat.getColor(this.activity, R.color.colorAccent));
        return kotlin.Unit.INSTANCE;
    }
    public final PopupColorActivity activity;
}
