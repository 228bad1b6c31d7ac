package app.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import rentatra.co.qrscanner.free.innovation.R

object DialogUtils {
    /** A dialog that shows [text] beside a spinner and cannot be cancelled. */
    @JvmStatic
    fun createProgressDialog(context: Context, text: String): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog, null)
        view.findViewById<TextView>(R.id.tvTitle)!!.text = text
        return Dialog(context).apply {
            setContentView(view)
            setCancelable(false)
        }
    }
}
