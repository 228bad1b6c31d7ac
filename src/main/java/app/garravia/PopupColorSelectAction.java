package app.garravia;

import java.util.Map;

import app.auth.AppConstants;
import h6.l_2;
import i6.j_2;
import i6.k_2;
import qrcode.util.QrUtils;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.garravia.PopupColorActivity;

/**
 * Stores the color picked in the popup for the current image type and forwards it to the design
 * screen's color callback.
 */
public final class PopupColorSelectAction extends k_2 implements l_2 {
    public PopupColorSelectAction(PopupColorActivity popupColorActivity) {
        super(1);
        this.activity = popupColorActivity;
    }

    @Override // h6.l_2
    public final Object invoke(Object obj) {
        final String str = (String) obj;
        Map mapColor = this.activity.mMapColor;
        if (mapColor == null) {
            j_2.n("mMapColor");
            throw null;
        }
        EnumImage enumImage = this.activity.imageType;
        if (enumImage == null) {
            j_2.n("imageType");
            throw null;
        }
        // A null color is stored as "#FFFFFF" here, but the callback below receives the hex of
        // AppConstants.DEFAULT_COLOR instead.
        mapColor.put(enumImage, str == null ? "#FFFFFF" : str);
        // The callback is a static field; when it is null the map is still updated and nobody is
        // notified.
        l_2 colorCallback = NewGarraViaActivity.colorChangedCallback;
        if (colorCallback != null) {
            colorCallback.invoke(str == null ? QrUtils.toHexString(AppConstants.DEFAULT_COLOR) : str);
        }
        return v5.m_2.a;
    }
    public final PopupColorActivity activity;
}
