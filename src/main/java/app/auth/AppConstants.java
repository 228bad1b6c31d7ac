package app.auth;

import utils.AuthConstants;

/**
 * The design editor's constants.
 */
public final class AppConstants {
    /** The colour of an option that names none. */
    public static final int DEFAULT_COLOR = AuthConstants.COLOR;

    private AppConstants() {
    }
}
