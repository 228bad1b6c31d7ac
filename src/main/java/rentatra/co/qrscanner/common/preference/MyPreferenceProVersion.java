/*
 * Supplies a settings-screen preference item that draws itself with a custom pro-version layout.
 * Both shorter constructors funnel into the three-argument one, which sets the layout resource,
 * and binding is left to the base Preference.
 */
package rentatra.co.qrscanner.common.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyPreferenceProVersion extends Preference {

    public MyPreferenceProVersion(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Bit 4 of mask marks defStyleAttr as omitted, so 0 is used instead; the two-argument
     * constructor passes mask 4 and therefore ends with style 0.
     */
    public MyPreferenceProVersion(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MyPreferenceProVersion(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setLayoutResource(rentatra.co.qrscanner.free.innovation.R.layout.custom_preferences_pro);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }
}
