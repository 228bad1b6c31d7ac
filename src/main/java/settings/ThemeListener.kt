/*
 * Handles a pick in the theme dialog: it records the index in the shared ThemeSelection, stores it
 * under the dark-mode key and applies the matching theme.
 */
package settings

import app.drive.PreferenceHelper
import com.afollestad.materialdialogs.MaterialDialog
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.helper.ThemeHelper
import rentatra.co.qrscanner.model.EnumThemeMode

/** A theme picked in the dialog: kept, stored and applied. */
class ThemeListener(private val fragment: SettingsScreen.PreferencesFragment, private val selection: ThemeSelection) :
    (MaterialDialog, Int, CharSequence) -> Unit {
    /**
     * The one index serves as the selection, the stored value and the position passed to
     * EnumThemeMode.byPosition.
     */
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        selection.index = index
        PreferenceHelper.putInt(fragment.getString(R.string.key_dark_mode), index)
        ThemeHelper.applyTheme(EnumThemeMode.byPosition(index))
    }
}
