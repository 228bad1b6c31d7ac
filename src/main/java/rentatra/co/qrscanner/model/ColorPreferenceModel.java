/*
 * Stores a hex colour string with a millisecond value and a selection flag, and orders instances
 * by the millisecond value. compareTo passes both objects to compareValuesBy with
 * ColorPreferenceTimeSelector, which extracts milliSeconds, so sorting puts smaller values first:
 * 1000 sorts before 2000. hexColor and milliSeconds are fixed at construction, while isSelected
 * can change later.
 */
package rentatra.co.qrscanner.model;

import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class ColorPreferenceModel implements Serializable, Comparable<ColorPreferenceModel> {
    @Override
    public final int compareTo(
             ColorPreferenceModel other) {
        return ComparisonsKt.compareValuesBy(this, other, ColorPreferenceTimeSelector.INSTANCE);
    }

    private final  String hexColor;
    private boolean isSelected;
    private final long milliSeconds;

    // getter and setter of value

    public final  String getHexColor() {
        return this.hexColor;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final long getMilliSeconds() {
        return this.milliSeconds;
    }

    public ColorPreferenceModel( String hexColor,  long milliSeconds, boolean isSelected) {

        this.hexColor = hexColor;
        this.milliSeconds = milliSeconds;
        this.isSelected = isSelected;
    }

    // bit 4 of the mask marks isSelected as omitted, defaulting it to false
    public  ColorPreferenceModel(  String hexColor, long milliSeconds, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        // With mask 4 or 5 the result is false whatever isSelected holds; with mask 0 the passed
        // value is kept.
        this(hexColor, milliSeconds, (mask & 4) != 0 ? false : isSelected);
    }
}
