/*
 * Four type constants: VIP, NORMAL, NONE and MORE.
 */
package rentatra.co.qrscanner.model;

public enum EnumGarraViaType {
    VIP,
    NORMAL,
    NONE,
    MORE,
}
