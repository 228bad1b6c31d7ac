/*
 * Four constants naming the review, scanner result, change-design and text activities.
 */
package rentatra.co.qrscanner.model;

public enum EnumActivity {
    REVIEW_ACTIVITY,
    SCANNER_RESULT_ACTIVITY,
    CHANGE_DESIGN,
    TEXT_ACTIVITY

}
