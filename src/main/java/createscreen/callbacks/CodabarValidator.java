/*
 * Validation rule for the barcode creation form that checks input as Codabar only while the view
 * model's selected type is CODABAR. For any other type the rule passes, so this rule can sit next
 * to the other formats' validators without blocking them.
 */
package createscreen.callbacks;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.google.zxing.BarcodeFormat;

import checks.NullChecks;
import extensions.BarcodeFormatChecker;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;
import app.auth.AppUtils;

public final class CodabarValidator implements SimpleCustomValidation {
    public final BarcodeActivity activity;

    public CodabarValidator(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean compare(String input) {
        BarcodeActivity activity = this.activity;
        int requestCode = BarcodeActivity.REQUEST_CODE;
        NullChecks.checkNotNullParameter("this$0", activity);
        boolean isCheckFormat = true;
        if (activity.getViewModel().getMType() == BarcodeFormat.CODABAR) {
            AppUtils instance = AppUtils.INSTANCE;
            BarcodeFormat format = BarcodeFormat.CODABAR;
            NullChecks.checkNotNullExpressionValue("input", input);
            // XOR with true inverts isValid and the ternary inverts it back, so the result equals
            // isValid: valid Codabar text passes and anything else fails.
            isCheckFormat = true ^ BarcodeFormatChecker.isValid(instance, input, format) ? false : true;
        }
        return isCheckFormat;
    }
}
