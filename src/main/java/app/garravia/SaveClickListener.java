/*
 * Handles two save-style clicks, chosen by kind. Kind 0 renders the QR code drawable of a
 * NewGarraViaActivity to a bitmap, saves it and the logo under the view model's id, records the
 * design in SQLite, exports a PNG copy to the shared Pictures/QRGarraVia folder and closes the
 * screen with a result. Any other kind fills a BarcodeActivity's text field with a random number
 * of the configured length and adds a check digit for lengths 8 and 13. Every throwable, checked
 * ones included, leaves onClick unchanged through sneakyThrow.
 */
package app.garravia;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

import app.activity.BaseActivity2;
import app.auth.AppUtils;
import app.cropimage.ImageHelper;
import storage.StorageUtils;
import util.ResourceStrings;
import checks.NullChecks;
import kotlin.jvm.internal.Ref.ObjectRef;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.DesignQRModel;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.EnumTypeIcon;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;

public final class SaveClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a NewGarraViaActivity when kind is 0 and a BarcodeActivity otherwise.
     */
    public final BaseActivity2 target;

    public SaveClickListener(BaseActivity2 baseActivity2, int i) {
        this.kind = i;
        this.target = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0:
                    NewGarraViaActivity newGarraViaActivity = (NewGarraViaActivity) this.target;
                    NullChecks.checkNotNullParameter("$this_initUI", newGarraViaActivity);
                    // The bitmap size grows by 150 for each text entry on top of 1024. Two entries
                    // give 2 * 150 + 1024 = 1324.
                    int size = (newGarraViaActivity.getViewModel().textData().size() * 150) + 1024;
                    Drawable drawable = newGarraViaActivity.getBinding().imgQRCode.getDrawable();
                    NullChecks.checkNotNullExpressionValue("binding.imgQRCode.drawable", drawable);
                    Bitmap bitmap = ImageHelper.toBitmap(drawable, 1024, size, Bitmap.Config.ARGB_8888);
                    // A null result here stops the click after the logo step: there is no database
                    // record, no export, and the screen stays open.
                    Uri saveImage = ImageHelper.saveImage(bitmap, newGarraViaActivity.getViewModel().getUuId(), EnumImage.QR_CODE);
                    // A bitmap logo is written under the same id. Any other icon type removes an
                    // existing logo file for this id.
                    if (newGarraViaActivity.getViewModel().logoItem().getTypeIcon() == EnumTypeIcon.BITMAP) {
                        Bitmap bitmap2 = newGarraViaActivity.getViewModel().logoBitmap;
                        if (bitmap2 != null) {
                            ImageHelper.saveImage(bitmap2, newGarraViaActivity.getViewModel().getUuId(), EnumImage.LOGO);
                        }
                    } else {
                        File temp = StorageUtils.getImageFile(newGarraViaActivity.getViewModel().getUuId(), EnumImage.LOGO);
                        if (temp != null) {
                            temp.delete();
                        }
                    }
                    if (saveImage != null) {
                        AppUtils appUtils = AppUtils.INSTANCE;
                        saveImage.toString();
                        appUtils.getClass();
                        GarraViaViewModel viewModel = newGarraViaActivity.getViewModel();
                        DesignQRModel designQRModel = new DesignQRModel();
                        designQRModel.setUuIdQR(viewModel.getUuId());
                        // The JSON is written first and cleared below only when all five design
                        // parts are null.
                        designQRModel.setCodeDesign(ImageHelper.toJson(viewModel.getDesign()));
                        // An untouched design is stored without a code
                        if (viewModel.getDesign().getPositionMarker() == null && viewModel.getDesign().getColor() == null && viewModel.getDesign().getBody() == null && viewModel.getDesign().getLogo() == null && viewModel.getDesign().getText() == null) {
                            designQRModel.setCodeDesign(null);
                        }
                        ImageHelper.toJson(viewModel.getDesign());
                        ImageHelper.toJson(designQRModel);
                        // Inserted before the export, so the record exists even when the PNG copy
                        // cannot be written.
                        SQLiteHelper.INSTANCE.onInsert(designQRModel);
                        String withExtension = FileNames.withExtension(AppUtils.createFileName(null), ".png");
                        ObjectRef outputRef = new ObjectRef();
                        // API 29 and later write through MediaStore into Pictures/QRGarraVia.
                        // Older versions open the file directly, and if opening fails outputRef
                        // stays null and the export is skipped.
                        if (Build.VERSION.SDK_INT >= 29) {
                            ContentResolver contentResolver = newGarraViaActivity.getContentResolver();
                            if (contentResolver != null) {
                                ContentValues contentValues = new ContentValues();
                                // These keys are the MediaStore column names for display name,
                                // MIME type and relative path.
                                contentValues.put("_display_name", withExtension);
                                contentValues.put("mime_type", "image/png");
                                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/QRGarraVia/");
                                Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                outputRef.element = insert != null ? contentResolver.openOutputStream(insert) : null;
                            }
                        } else {
                            try {
                                String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/QRGarraVia/";
                                new File(str).mkdirs();
                                File file = new File(str, withExtension);
                                outputRef.element = new FileOutputStream(file);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        OutputStream outputStream = (OutputStream) outputRef.element;
                        if (outputStream != null) {
                            try {
                                // Uses the same bitmap that was passed to saveImage, compressed as
                                // PNG at quality 100. The toast is shown only after the write
                                // returns.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                Toast.makeText(newGarraViaActivity, ResourceStrings.getString(R.string.save_to) + " Pictures/QRGarraVia", Toast.LENGTH_SHORT).show();
                            } catch (Throwable th) {
                                // On a failure the stream goes to closeFinally with the error, and
                                // the error is rethrown. On success it goes there with null after
                                // the try block.
                                StorageUtils.closeFinally(outputStream, th);
                                throw th;
                            }
                            StorageUtils.closeFinally(outputStream, null);
                        }
                        // -1 is Activity.RESULT_OK. The screen closes whether or not the PNG
                        // export happened.
                        newGarraViaActivity.setResult(-1);
                        newGarraViaActivity.finish();
                        return;
                    }
                    return;
                default:
                    BarcodeActivity barcodeActivity = (BarcodeActivity) this.target;
                    NullChecks.checkNotNullParameter("$this_initUI", barcodeActivity);
                    Random random = new Random();
                    AppUtils.INSTANCE.getClass();
                    // Builds a random number with length digits. pow is the smallest such number,
                    // and pow plus up to pow * 9 spans pow to 10 * pow - 1, in long since twelve
                    // digits pass int. For example, mLength 8 gives 1000000 to 9999999.
                    int length = barcodeActivity.getConfig().getMLength() - 1;
                    // mLength 13 gives length 12 and pow 10^11, so the number has 12 digits.
                    long pow = (long) Math.pow(10, length - 1);
                    // nextDouble is below 1, so the product stays under pow * 9 and the sum stays
                    // under 10 * pow.
                    long nextInt = pow + (long) (random.nextDouble() * pow * 9);
                    StringBuilder builder = new StringBuilder();
                    builder.append(nextInt);
                    String barcode = builder.toString();
                    boolean isEightDigits = false;
                    // Only mLength 8 and 13 reach the check digit step. Other lengths are shown as
                    // generated.
                    if (barcode != null && barcode.length() == 7) {
                        isEightDigits = true;
                    }
                    // Append the check digit computed from alternately weighted digits
                    if (isEightDigits || (barcode != null && barcode.length() == 12)) {
                        int i = 0;
                        int firstSum = 0;
                        int secondSum = 0;
                        // Digits are read in pairs: even indices go to firstSum and odd indices to
                        // secondSum. Seven digits are read as twelve with five leading zeros, so
                        // that the last digit is weighted by 3 as EAN-8 asks.
                        String digits = isEightDigits ? "00000" + barcode : barcode;
                        // The bound stops one before the end because each pass reads two digits,
                        // at i and i + 1, then steps i by two.
                        while (i < digits.length() - 1) {
                            int next = i + 1;
                            String substring = digits.substring(i, next);
                            NullChecks.checkNotNullExpressionValue("this as java.lang.String\u2026ing(startIndex, endIndex)", substring);
                            Integer valueOf = Integer.valueOf(substring);
                            NullChecks.checkNotNullExpressionValue("valueOf(mBarcode.substring(counter, counter + 1))", valueOf);
                            firstSum += valueOf.intValue();
                            i = next + 1;
                            String substring2 = digits.substring(next, i);
                            NullChecks.checkNotNullExpressionValue("this as java.lang.String\u2026ing(startIndex, endIndex)", substring2);
                            Integer valueOf2 = Integer.valueOf(substring2);
                            NullChecks.checkNotNullExpressionValue("valueOf(mBarcode.substring(counter, counter + 1))", valueOf2);
                            secondSum += valueOf2.intValue();
                        }
                        // Odd-index digits count three times. For 123456789012 the even-index
                        // digits sum to 26 and the odd-index ones to 22, so total is 26 + 66 = 92.
                        // Then (92 + 9) / 10 * 10 rounds up in integer arithmetic to 100, and a
                        // total already on a multiple of ten, such as 90, stays 90.
                        int total = firstSum + (secondSum * 3);
                        // The appended value is CheckDigits.roundUp of that rounded total minus
                        // total, added as text to the end of barcode.
                        barcode = barcode + (CheckDigits.roundUp((total + 9) / 10 * 10) - total);
                    }
                    barcodeActivity.getBinding().tvBarcode.setText(barcode);
                    return;
            }
        } catch (Throwable thrown) {
            // Wrapping everything lets checked exceptions, such as a FileNotFoundException from
            // openOutputStream, leave onClick, whose signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns.
        throw (T) thrown;
    }
}
