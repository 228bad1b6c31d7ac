/*
 * Icon source kinds: a resource, a bitmap, or NONE.
 */
package rentatra.co.qrscanner.model;

public enum EnumTypeIcon {
    RES,
    BITMAP,
    NONE
}
