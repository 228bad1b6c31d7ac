package settings

import com.afollestad.materialdialogs.MaterialDialog

/** The theme dialog's No: the dialog closes. */
object NegativeClickListener : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {}
}
