/*
 * Validation rule for the barcode form. When the selected type is PDF_417, the input must pass the
 * PDF417 format check and contain no characters that StringUtils flags as invalid; for other types
 * it always passes. The view model's type is read on each call, so switching format changes the
 * rule at once.
 */
package createscreen.callbacks;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.google.zxing.BarcodeFormat;

import checks.NullChecks;
import extensions.BarcodeFormatChecker;
import strings.StringUtils;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;
import app.auth.AppUtils;

public final class Pdf417Validator implements SimpleCustomValidation {
    public final BarcodeActivity activity;

    public Pdf417Validator(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean compare(String input) {
        BarcodeActivity activity = this.activity;
        int requestCode = BarcodeActivity.REQUEST_CODE;
        NullChecks.checkNotNullParameter("this$0", activity);
        boolean isCheckFormat = false;
        if (activity.getViewModel().getMType() == BarcodeFormat.PDF_417) {
            AppUtils instance = AppUtils.INSTANCE;
            BarcodeFormat format = BarcodeFormat.PDF_417;
            NullChecks.checkNotNullExpressionValue("input", input);
            // Both checks must hold: text that matches the format but contains a flagged character
            // still fails.
            if (BarcodeFormatChecker.isValid(instance, input, format) && !StringUtils.containsInvalidCharacters(input)) {
                isCheckFormat = true;
            }
        } else {
            isCheckFormat = true;
        }
        return isCheckFormat;
    }
}
