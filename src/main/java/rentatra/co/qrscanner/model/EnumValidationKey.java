/*
 * Four keys naming edit-text fields: email, code, content and secret PIN.
 */
package rentatra.co.qrscanner.model;

public enum EnumValidationKey {
    EDIT_TEXT_EMAIL,
    EDIT_TEXT_CODE,
    EDIT_TEXT_CONTENT,
    EDIT_TEXT_SECRET_PIN
}
