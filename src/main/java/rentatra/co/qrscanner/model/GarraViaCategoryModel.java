/*
 * Immutable category entry holding an int icon, a title, an EnumView, an int tint and a LogoIcon,
 * all set once by the constructor. Sorting uses GarraViaCategoryIconSelector, which returns
 * enumIcon as the key.
 */
package rentatra.co.qrscanner.model;

import kotlin.comparisons.ComparisonsKt;

import java.io.Serializable;

import app.auth.LogoIcon;

public final class GarraViaCategoryModel implements Serializable, Comparable<GarraViaCategoryModel> {
    /**
     * Orders by enumIcon alone, so equal icons compare as 0.
     */
    @Override
    public final int compareTo(
             GarraViaCategoryModel other) {
        // compareValuesBy treats null as smaller, so an entry whose enumIcon is null sorts before
        // any entry that has one.
        return ComparisonsKt.compareValuesBy(this, other, GarraViaCategoryIconSelector.INSTANCE);
    }

    private final  LogoIcon enumIcon;
    private final  String title;
    private final  EnumView enumView;
    private final int icon;

    private final int tint;

    public final  LogoIcon getEnumIcon() {
        return this.enumIcon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final  String getTitle() {
        return this.title;
    }

    public final int getTint() {
        return this.tint;
    }

    public final  EnumView getEnumView() {
        return this.enumView;
    }

    /**
     * The parameter order differs from the field order, and icon and tint are both int, so
     * swapping them in a call still compiles; check the argument positions when calling.
     */
    public GarraViaCategoryModel(int icon
            ,  String title
            , EnumView enumView
            , int tint
            ,  LogoIcon enumIcon) {

        this.icon = icon;
        this.title = title;

        this.enumView = enumView;

        this.tint = tint;

        this.enumIcon = enumIcon;
    }
}
