/*
 * Four screen orientations: portrait, landscape and their reversed forms.
 */
package rentatra.co.qrscanner.model;

public enum EnumRotation {
    PORTRAIT,
    LANDSCAPE,
    REVERSE_PORTRAIT,
    REVERSE_LANDSCAPE
}
