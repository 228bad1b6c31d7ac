/*
 * Handles a color pick in the color popup. It stores the chosen hex string in the activity's color
 * map under the current image type, then forwards the color to the design screen's static
 * callback. A null pick stores white "#FFFFFF" in the map but forwards the hex form of the app's
 * default color, so the two values can differ.
 */
package app.garravia;

import java.util.Map;

import app.auth.AppConstants;
import kotlin.jvm.functions.Function1;
import checks.NullChecks;
import kotlin.jvm.internal.Lambda;
import qrcode.util.QrUtils;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;

public final class PopupColorSelectAction extends Lambda<Object> implements Function1<Object, Object> {
    public PopupColorSelectAction(PopupColorActivity popupColorActivity) {
        super(1);
        this.activity = popupColorActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        final String str = (String) obj;
        Map mapColor = this.activity.mMapColor;
        // Both mMapColor and imageType must be set on the activity before a pick arrives;
        // otherwise an uninitialized-property exception is thrown.
        if (mapColor == null) {
            NullChecks.throwUninitializedPropertyAccessException("mMapColor");
            throw null;
        }
        EnumImage enumImage = this.activity.imageType;
        if (enumImage == null) {
            NullChecks.throwUninitializedPropertyAccessException("imageType");
            throw null;
        }
        // Each image type keeps only its latest color, because put replaces any earlier entry for
        // the same key.
        mapColor.put(enumImage, str == null ? "#FFFFFF" : str);
        Function1 colorCallback = NewGarraViaActivity.colorChangedCallback;
        if (colorCallback != null) {
            colorCallback.invoke(str == null ? QrUtils.toHexString(AppConstants.DEFAULT_COLOR) : str);
        }
        return kotlin.Unit.INSTANCE;
    }
    public final PopupColorActivity activity;
}
