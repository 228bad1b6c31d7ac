package rentatra.co.qrscanner.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A choice of the design text screen: a font, or a size (enumFontSize with its size in pixels of
 * the 1024 px design), with the title and sample its row shows.
 */
public final class FontModel implements Serializable {
    private final EnumFont enumFont;
    private final EnumGarraViaType enumGarraViaType;
    private final EnumFontSize enumFontSize;
    private final int size;
    private final String title;
    private final String sample;
    private boolean isSelected;

    public FontModel(EnumFont enumFont, EnumGarraViaType enumGarraViaType, EnumFontSize enumFontSize, int size, String title, String sample, boolean isSelected) {
        this.enumFont = enumFont;
        this.enumGarraViaType = enumGarraViaType;
        this.enumFontSize = enumFontSize;
        this.size = size;
        this.title = title;
        this.sample = sample;
        this.isSelected = isSelected;
    }

    /** Each bit of mask leaves that argument out, first = 1: the first font, NORMAL, MEDIUM, 64 px. */
    public FontModel(EnumFont enumFont, EnumGarraViaType enumGarraViaType, EnumFontSize enumFontSize, int size, String title, String sample, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? EnumFont.SANS_SERIF : enumFont, (mask & 2) != 0 ? EnumGarraViaType.NORMAL : enumGarraViaType,
                (mask & 4) != 0 ? EnumFontSize.MEDIUM : enumFontSize, (mask & 8) != 0 ? 64 : size, (mask & 16) != 0 ? "" : title,
                (mask & 32) != 0 ? "" : sample, (mask & 64) == 0 && isSelected);
    }

    public EnumFont getEnumFont() {
        return enumFont;
    }

    public EnumGarraViaType getEnumGarraViaType() {
        return enumGarraViaType;
    }

    public EnumFontSize getEnumFontSize() {
        return enumFontSize;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getSample() {
        return sample;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
