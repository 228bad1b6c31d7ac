/*
 * Three service kinds: SYSTEM, GOOGLE_DRIVE and EMAIL_OUTLOOK.
 */
package rentatra.co.qrscanner.model;

public enum EnumTypeServices {
    SYSTEM,
    GOOGLE_DRIVE,
    EMAIL_OUTLOOK
}
