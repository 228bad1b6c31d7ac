/*
 * Validation rule for the barcode form that checks input as ITF only while the view model's
 * selected type is ITF. For any other type the rule passes, so this rule can sit next to the other
 * formats' validators without blocking them.
 */
package createscreen.callbacks;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.google.zxing.BarcodeFormat;

import checks.NullChecks;
import extensions.BarcodeFormatChecker;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;
import app.auth.AppUtils;

public final class ItfValidator implements SimpleCustomValidation {
    public final BarcodeActivity activity;

    public ItfValidator(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean compare(String input) {
        BarcodeActivity activity = this.activity;
        int requestCode = BarcodeActivity.REQUEST_CODE;
        NullChecks.checkNotNullParameter("this$0", activity);
        boolean isCheckFormat = true;
        if (activity.getViewModel().getMType() == BarcodeFormat.ITF) {
            AppUtils instance = AppUtils.INSTANCE;
            BarcodeFormat format = BarcodeFormat.ITF;
            NullChecks.checkNotNullExpressionValue("input", input);
            // XOR with true inverts isValid and the ternary inverts it back, so the result equals
            // isValid: valid ITF text passes and anything else fails.
            isCheckFormat = true ^ BarcodeFormatChecker.isValid(instance, input, format) ? false : true;
        }
        return isCheckFormat;
    }
}
