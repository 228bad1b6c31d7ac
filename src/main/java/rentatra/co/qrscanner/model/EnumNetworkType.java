/*
 * Network security kinds WPA/WPA2 and WEP, plus NONE.
 */
package rentatra.co.qrscanner.model;

public enum  EnumNetworkType {
    WPA_WPA2,
    WEP,
    NONE
}
