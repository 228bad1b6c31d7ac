/*
 * Five constants: create, delete, edit, view, and NONE.
 */
package rentatra.co.qrscanner.model;

public enum EnumImplement {
    CREATE,
    DELETE,
    EDIT,
    VIEW,
    NONE,

}
