/*
 * Two item levels, BASIC and ADVANCE.
 */
package rentatra.co.qrscanner.model;

public enum EnumItem {
    BASIC,
    ADVANCE
}
