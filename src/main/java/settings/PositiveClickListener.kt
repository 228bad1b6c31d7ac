package settings

import com.afollestad.materialdialogs.MaterialDialog

/** The theme dialog's Yes: the choice is already kept; the dialog closes. */
object PositiveClickListener : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {}
}
