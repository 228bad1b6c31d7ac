/*
 * Three shape choices: ORIGINAL, SQUARE or CIRCLE.
 */
package rentatra.co.qrscanner.model;

public enum EnumShape {
    ORIGINAL,
    SQUARE,
    CIRCLE
}
