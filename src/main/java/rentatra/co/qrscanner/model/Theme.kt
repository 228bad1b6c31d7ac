package rentatra.co.qrscanner.model

import app.drive.PreferenceHelper
import rentatra.co.qrscanner.free.innovation.R
import util.ResourceStrings

/**
 * A colour theme of the code files: the colour the codes are drawn in. [getInstance] holds the
 * list; the chosen one is kept in the preferences.
 */
class Theme(private val id: Int, private val primaryDarkColor: Int) {
    private var check = false

    fun getId(): Int = id

    /** The colour resource the code's dark modules are drawn in. */
    fun getPrimaryDarkColor(): Int = primaryDarkColor

    fun isCheck(): Boolean = check

    fun setCheck(check: Boolean) {
        this.check = check
    }

    fun getList(): List<Theme> = themes

    /** The chosen theme; the first until one is chosen. */
    fun getThemeInfo(): Theme {
        val chosen = PreferenceHelper.getInt(ResourceStrings.getString(R.string.key_theme_color), 0)
        return themes.firstOrNull { it.id == chosen } ?: themes[0]
    }

    companion object {
        private val themes = listOf(R.color.theme_black, R.color.theme_blue, R.color.theme_red, R.color.theme_green, R.color.theme_purple, R.color.theme_brown)
            .mapIndexed { index, color -> Theme(index, color) }

        @JvmStatic
        fun getInstance(): Theme? = themes[0]
    }
}
