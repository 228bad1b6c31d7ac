/*
 * Thirteen image kinds, from QR_CODE and LOGO through the other QR_ parts and GRADIENT to NONE.
 */
package rentatra.co.qrscanner.model;

public enum EnumImage {
    QR_CODE,
    LOGO,
    QR_BACKGROUND,
    QR_FOREGROUND,
    QR_FRAME,
    QR_BALL,
    GRADIENT,
    QR_BACKGROUND_ICON,
    QR_FOREGROUND_ICON,
    QR_TEMPLATE,
    QR_TEXT_TOP,
    QR_TEXT_BOTTOM,
    NONE,

}
