package app.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** A dialog with a title and buttons, each button running its callback before it closes. */
class ActivityEvent(context: Context) {
    private val dialog = MaterialDialog(context)

    fun setTitle(title: Int) {
        dialog.title(title)
    }

    @Suppress("UNCHECKED_CAST")
    fun setPositiveButton(text: Int, click: Function1<*, *>? = null) {
        dialog.positiveButton(text, click = click as ((MaterialDialog) -> Unit)?)
    }

    @Suppress("UNCHECKED_CAST")
    fun setNegativeButton(text: Int, click: Function1<*, *>? = null) {
        dialog.negativeButton(text, click = click as ((MaterialDialog) -> Unit)?)
    }

    fun show() = dialog.show()
}
