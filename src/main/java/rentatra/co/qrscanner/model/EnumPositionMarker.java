/*
 * Seven position-marker styles: default, two pixel corner sizes, circle, and three corner
 * patterns.
 */
package rentatra.co.qrscanner.model;

public enum EnumPositionMarker {
    DEFAULT,
    CORNER_10PX,
    CORNER_25PX,
    CIRCLE,
    CORNER_TOP_RIGHT_BOTTOM_LEFT,
    CORNER_TOP_LEFT_BOTTOM_RIGHT,
    CORNER_TOP_LEFT_TOP_RIGHT_BOTTOM_LEFT
}
