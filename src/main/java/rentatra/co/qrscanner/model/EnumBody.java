/*
 * Seven body styles, from DEFAULT to vertical or horizontal rounded corners.
 */
package rentatra.co.qrscanner.model;

public enum EnumBody {
    DEFAULT,
    CORNER_5PX,
    CIRCLE,
    STAR,
    RHOMBUS,
    ROUND_CORNERS_VERTICAL,
    ROUND_CORNERS_HORIZONTAL
}
