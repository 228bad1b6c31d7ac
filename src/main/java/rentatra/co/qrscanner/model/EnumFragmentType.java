package rentatra.co.qrscanner.model;

/**
 * Declaration order fixes ordinal() and the values() index; insert new constants with care.
 */
public enum EnumFragmentType {
    HISTORY,
    SCANNER,
    SAVER,
    SETTINGS,
    CREATE,
    NONE,
    /** A landing page that opened a result and is told when it closes. */
    ITEM_LANDING_PAGE
}
