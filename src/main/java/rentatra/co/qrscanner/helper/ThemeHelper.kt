/*
 * Sets AppCompat's app-wide default night mode from a theme choice.
 */
package rentatra.co.qrscanner.helper

import androidx.appcompat.app.AppCompatDelegate
import rentatra.co.qrscanner.model.EnumThemeMode

object ThemeHelper {
    /** Light, dark, or following the system. */
    fun applyTheme(mode: EnumThemeMode) {
        // Used as a value, the when must cover every constant, so a new one will not compile until
        // it is mapped here.
        AppCompatDelegate.setDefaultNightMode(
            when (mode) {
                EnumThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                EnumThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                EnumThemeMode.DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
