package app.auth;

import utils.ImageConstants;

/**
 * The design editor's constants.
 */
public final class AppConstants {
    /** The colour of an option that names none. */
    public static final int DEFAULT_COLOR = ImageConstants.COLOR;

    private AppConstants() {
    }
}
