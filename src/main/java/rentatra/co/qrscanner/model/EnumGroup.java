/*
 * Six groups: grid, slider, text color, background color, font and font size.
 */
package rentatra.co.qrscanner.model;

public enum EnumGroup {
    GRID,
    SLIDER,
    TEXT_COLOR,
    BACKGROUND_COLOR,
    FONT,
    FONT_SIZE

}
