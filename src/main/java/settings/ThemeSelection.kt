package settings

/** The theme chosen in the theme dialog. */
class ThemeSelection {
    var index = -1
}
