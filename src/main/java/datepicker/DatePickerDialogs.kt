/*
 * Shows a date picker and, once a day is set, a time picker, and both write into one Calendar
 * seeded from the initial moment. The time dialog is created only inside the date callback, so
 * onDateSelected follows both steps, and cancelling either dialog calls onCancel.
 */
package datepicker

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

/** A date, then a time of day: the moment picked goes to the listener. */
object DatePickerDialogs {
    interface DateSelectionListener {
        fun onCancel()

        fun onDateSelected(date: Date?)

        fun onClose()

        fun onDismiss()
    }

    @JvmStatic
    fun show(context: Context, initial: Date, listener: DateSelectionListener) {
        // Seconds and milliseconds are zeroed so the result is a whole minute: an initial 14:37:52
        // with 9:05 picked gives 9:05:00.000 on the chosen day.
        val calendar = Calendar.getInstance().apply { time = initial; set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                listener.onDateSelected(calendar.time)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).apply {
                setOnCancelListener { listener.onCancel() }
            }.show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            setOnCancelListener { listener.onCancel() }
        }.show()
    }
}
