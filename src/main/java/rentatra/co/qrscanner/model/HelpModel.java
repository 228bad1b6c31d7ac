/*
 * Holds one help entry: an EnumAction type, a title and two ints, icon and color. The constructor
 * sets all four and setters can change them.
 */
package rentatra.co.qrscanner.model;

import java.io.Serializable;

/**
 * Every field is an int, a String or an enum, so default Java serialization covers the whole
 * entry.
 */
public final class HelpModel implements Serializable {

    private int icon;
    private int color;
    /**
     * Nothing here checks for null, so type and title may be null if the constructor or a setter
     * is given null.
     */
    private EnumAction type;
    private String title;

    public HelpModel(int icon,int color,EnumAction type,String title) {
        this.icon = icon;
        this.color = color;
        this.type = type;
        this.title = title;
    }

    public final int getColor() {
        return color;
    }

    public final int getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    public final EnumAction getType() {
        return type;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(EnumAction type) {
        this.type = type;
    }
}
