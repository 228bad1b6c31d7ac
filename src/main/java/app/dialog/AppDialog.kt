package app.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

/** A dialog with a title and buttons, each button running its callback before it closes. */
open class AppDialog(context: Context) {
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

    /** Makes the dialog's window, before it shows. */
    fun build() = dialog.create()

    /** A tap outside closes the dialog, as the negative button does. */
    fun initialize() {
        dialog.cancelOnTouchOutside(true)
    }

    /** The Kotlin default-argument forms: each bit of [mask] leaves that argument out, first = 1. */
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun setTitle(event: AppDialog, res: Int?, text: String?, mask: Int) {
            event.dialog.title(if (mask and 1 != 0) null else res, if (mask and 2 != 0) null else text)
        }

        @JvmStatic
        fun setMessage(event: AppDialog, res: Int?, text: CharSequence?, mask: Int) {
            event.dialog.message(if (mask and 1 != 0) null else res, if (mask and 2 != 0) null else text)
        }

        @JvmStatic
        fun setPositiveButton(event: AppDialog, res: Int?, click: Function1<*, *>?, mask: Int) {
            event.dialog.positiveButton(if (mask and 1 != 0) null else res, null, event.callback(if (mask and 4 != 0) null else click))
        }

        @JvmStatic
        fun setNegativeButton(event: AppDialog, res: Int?, click: Function1<*, *>?, mask: Int) {
            event.dialog.negativeButton(if (mask and 1 != 0) null else res, null, event.callback(if (mask and 4 != 0) null else click))
        }
    }

    /** The click handed this event, not the library's dialog. */
    @Suppress("UNCHECKED_CAST")
    private fun callback(click: Function1<*, *>?): ((MaterialDialog) -> Unit)? =
        click?.let { { _: MaterialDialog -> (it as Function1<Any, Any>).invoke(this) } }
}
