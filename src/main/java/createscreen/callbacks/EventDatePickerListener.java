/*
 * Handles the event screen's date picker, storing a picked time as the begin or end time according
 * to the activity's isBeginDate flag. A begin time must not be earlier than the activity's
 * currentTime. An end time must also be later than the stored beginTime. A rejected date only
 * shows a message and leaves the stored times and labels unchanged. Every callback clears
 * isShowingPicker so the activity can open the picker again.
 */
package createscreen.callbacks;

import java.text.SimpleDateFormat;
import java.util.Date;

import datepicker.DatePickerDialogs;
import rentatra.co.qrscanner.ui.create.EventActivity;
import app.auth.AppUtils;

public final class EventDatePickerListener implements DatePickerDialogs.DateSelectionListener {
    public final EventActivity activity;
    public final SimpleDateFormat dateFormat;

    public EventDatePickerListener(EventActivity activity, SimpleDateFormat dateFormat) {
        this.activity = activity;
        this.dateFormat = dateFormat;
    }

    @Override
    public final void onCancel() {
        this.activity.isShowingPicker = false;
    }

    @Override
    public final void onDateSelected(Date date) {
        if (this.activity.isBeginDate) {
            // A null date counts as 0 ms, so it is rejected whenever currentTime is positive.
            if (this.activity.currentTime > (date != null ? date.getTime() : 0)) {
                AppUtils.showMessage(this.activity, "Starting event data time must be greater than current date time");
            } else {
                this.activity.beginTime = date != null ? date.getTime() : 0;
                this.activity.getBinding().textBeginTime.setText(this.dateFormat.format(date));
            }
        } else if (this.activity.currentTime > (date != null ? date.getTime() : 0)) {
            AppUtils.showMessage(this.activity, "Ending event data time must be greater than current date time");
        } else if (this.activity.beginTime >= (date != null ? date.getTime() : 0)) {
            AppUtils.showMessage(this.activity, "Ending event data time must be greater than begin date time");
        } else {
            this.activity.endTime = date != null ? date.getTime() : 0;
            this.activity.getBinding().textEndTime.setText(this.dateFormat.format(date));
        }
        this.activity.isShowingPicker = false;
    }

    @Override
    public final void onClose() {
        this.activity.isShowingPicker = false;
    }

    @Override
    public final void onDismiss() {
        this.activity.isShowingPicker = false;
    }
}
