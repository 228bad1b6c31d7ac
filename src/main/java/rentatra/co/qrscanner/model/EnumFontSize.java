/*
 * Three fixed sizes plus FREEDOM_INCREASE, FREEDOM_DECREASE and NONE.
 */
package rentatra.co.qrscanner.model;

public enum EnumFontSize {
    SMALL,
    MEDIUM,
    LARGE,
    FREEDOM_INCREASE,
    FREEDOM_DECREASE,
    NONE
}
