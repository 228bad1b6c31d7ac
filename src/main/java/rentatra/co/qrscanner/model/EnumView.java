/*
 * ALL_HIDDEN plus eight views: template, color, body, position marker, logo, text, font and font
 * size.
 */
package rentatra.co.qrscanner.model;

public enum EnumView {
    ALL_HIDDEN,
    TEMPLATE,
    COLOR,
    BODY,
    POSITION_MARKER,
    LOGO,
    TEXT,
    TEXT_FONT,
    TEXT_FONT_SIZE
}
