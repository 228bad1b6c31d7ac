/*
 * Builds a calendar event code from title, place, description and two times chosen through a date
 * picker. pick records which time is being set, guards against a second picker and opens the
 * picker at a default an hour ahead; EventDatePickerListener receives the display format.
 * beginTime and endTime start at 0, and buildModel writes each of them both as milliseconds and as
 * a compact stamp.
 */
package rentatra.co.qrscanner.ui.create

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.zxing.client.result.ParsedResultType
import createscreen.callbacks.EventDatePickerListener
import datepicker.DatePickerDialogs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel

/** The create screen of a calendar event: title, place, description, begin and end. */
class EventActivity : app.create.CreateScreen() {
    class Binding(view: View) {
        @JvmField val textBeginTime: TextView = view.findViewById(R.id.textBeginTime)!!
        @JvmField val textEndTime: TextView = view.findViewById(R.id.textEndTime)!!
    }

    private lateinit var binding: Binding
    /**
     * pick sets this flag and ignores any tap while it is true.
     */
    @JvmField var isShowingPicker = false
    /** Which time the picker sets: begin, else end. */
    @JvmField var isBeginDate = true
    /** When the screen opened: an event begins and ends after it. */
    @JvmField var currentTime = System.currentTimeMillis()
    @JvmField var beginTime = 0L
    @JvmField var endTime = 0L
    override val layout = R.layout.activity_event
    /**
     * Locale.US keeps month names in English whatever the device's language.
     */
    private val shown = SimpleDateFormat("d MMM yyyy HH:mm", Locale.US)

    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_event)
        binding = Binding(findViewById(android.R.id.content)!!)
        binding.textBeginTime.setOnClickListener { pick(true) }
        binding.textEndTime.setOnClickListener { pick(false) }
        edited?.let {
            findViewById<TextView>(R.id.titleInput)!!.text = it.title
            findViewById<TextView>(R.id.locationInput)!!.text = it.location
            findViewById<TextView>(R.id.descriptionInput)!!.text = it.description
        }
    }

    /** The picker, an hour after the current time or after the begin. */
    private fun pick(begin: Boolean) {
        // A second tap while the picker is open does nothing.
        if (isShowingPicker) return
        isShowingPicker = true
        isBeginDate = begin
        // For example, if the begin is set to 10:00, the end picker opens at 11:00; if the begin
        // is unset, both pickers open an hour after currentTime.
        val from = if (begin || beginTime == 0L) currentTime else beginTime
        DatePickerDialogs.show(this, Date(from + HOUR), EventDatePickerListener(this, shown))
    }

    override fun addRules() {
        validation.addValidation(this, R.id.titleInput, NOT_BLANK, R.string.err_title)
        // The times are checked as non-blank text in their fields, not by their millisecond
        // values.
        validation.addValidation(this, R.id.textBeginTime, NOT_BLANK, R.string.err_begin_time)
        validation.addValidation(this, R.id.textEndTime, NOT_BLANK, R.string.err_end_time)
    }

    override fun buildModel() = GeneralModel().apply {
        // The stamp has no zone suffix, so it holds local time.
        val stamp = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)
        createType = ParsedResultType.CALENDAR
        title = text(R.id.titleInput)
        location = text(R.id.locationInput)
        description = text(R.id.descriptionInput)
        startEventMilliseconds = beginTime
        endEventMilliseconds = endTime
        startEvent = stamp.format(Date(beginTime))
        endEvent = stamp.format(Date(endTime))
    }

    private companion object {
        /**
         * One hour is 3,600,000 ms.
         */
        const val HOUR = 60 * 60 * 1000L
    }
}
