/*
 * Fills TextActivity's text field from each non-null GeneralModel emission and stores that model
 * on the activity. It then moves the cursor to the end of the text and hides the keyboard.
 */
package createscreen.callbacks;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.ui.create.TextActivity;

public final class TextModelObserver implements Observer {
    public final TextActivity activity;

    @Override
    public final void onChanged(Object o) {
        GeneralModel model = (GeneralModel) o;
        if (model != null) {
            activity.model = model;
            EditText input = activity.getBinding().textInput;
            GeneralModel current = activity.model;
            // The field shows getTextProductIdISNB; if that value is null, null is passed straight
            // to setText.
            input.setText(current != null ? current.getTextProductIdISNB() : null);

            EditText input2 = activity.getBinding().textInput;
            CharSequence text = activity.getBinding().textInput.getText();
            // Puts the cursor after the last character, for example at 5 for "hello"; null text
            // gives 0.
            input2.setSelection(text != null ? text.length() : 0);

            activity.hideKeyboard();
        }
    }

    public TextModelObserver(TextActivity activity) {
        this.activity = activity;
    }
}
