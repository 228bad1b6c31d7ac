/*
 * Groups a logo, a colour, a position marker, a body and a map of TextModel keyed by EnumImage
 * into one serializable holder. Every part is nullable and can be replaced through its setter.
 */
package rentatra.co.qrscanner.model;

import java.io.Serializable;
import java.util.HashMap;

public final class GarraViaModel implements Serializable {
    private LogoModel logo;
    private ColorModel color;
    private PositionMarkerModel positionMarker;
    private BodyModel body;
    private HashMap<EnumImage, TextModel> text;

    // getter and setter

    public final LogoModel getLogo() {
        return this.logo;
    }

    public final void setLogo( LogoModel logo) {
        this.logo = logo;
    }

    public final ColorModel getColor() {
        return this.color;
    }

    public final void setColor( ColorModel color) {
        this.color = color;
    }

    public final PositionMarkerModel getPositionMarker() {
        return this.positionMarker;
    }

    public final void setPositionMarker( PositionMarkerModel positionMarker) {
        this.positionMarker = positionMarker;
    }

    public final BodyModel getBody() {
        return this.body;
    }

    public final void setBody( BodyModel body) {
        this.body = body;
    }

    /**
     * Returns the live map rather than a copy, so changes made through it alter this model.
     */
    public final HashMap<EnumImage, TextModel> getText() {
        return this.text;
    }

    public final void setText(HashMap<EnumImage, TextModel> text) {
        this.text = text;
    }

    // create from model

    public GarraViaModel( GarraViaModel data ) {
        super();
        this.logo = data.logo;
        this.color = data.color;
        this.positionMarker = data.positionMarker;
        this.body = data.body;
        this.text = data.text;
    }

    /**
     * Leaves every part null, so each getter returns null until its setter runs.
     */
    public GarraViaModel() {

    }
}
