/*
 * Runs as a coroutine body that decorates the activity's barcode bitmap with two centred text
 * lines and stores the result back on the activity. It first looks for an image already saved
 * under the model's UUID; if one exists it only marks the bitmap ready. Otherwise it trims, flips,
 * resizes and borders the bitmap in an order and with a margin that depend on whether the format
 * is QR code, then draws the text. Last, it sets bitmapReady and performs any save that was
 * requested while drawing was under way. create copies the captured arguments into a fresh
 * instance, and invoke runs that instance at once.
 */
package app.review;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;

import storage.StorageUtils;

import com.google.zxing.BarcodeFormat;

import functions.SuspendFunction2;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.File;

import app.auth.AppUtils;
import utils.ImageConstants;

import scope.SupportScope;

import qrcode.util.QrUtils;

import imaging.ImageCropUtils;

import androidx.core.content.ContextCompat;

import launcher.CoroutineLauncher;

import coroutines.CoroutineImpl;
import coroutines.CoroutineMetadata;

import continuations.Continuation;

import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.ui.review.ReviewActivity;

import kotlin.Unit;

@CoroutineMetadata(c = "rentatra.co.qrscanner.ui.review.ReviewActivity_ViewFactoryKt$onDrawOnBitmap$2", f = "ReviewActivity+ViewFactory.kt", l = {}, m = "invokeSuspend")
public final class DrawTextOnBitmapTask extends CoroutineImpl implements SuspendFunction2 {
    public final BarcodeFormat format;
    public final String line1;
    public final ReviewActivity activity;
    public final String line2;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before any UI work starts.
        CoroutineLauncher.throwOnFailure(obj);
        // Holds the bitmap produced by each pipeline step; a null from any step makes every later
        // step yield null too.
        ObjectRef objectRef = new ObjectRef<>();
        this.activity.showProgress();
        File file = null;
        GeneralModel generalModel = this.activity.generalModel;
        // A missing model or UUID leaves file null, which sends control to the drawing branch.
        String uuId = generalModel == null ? null : generalModel.getUuId();
        if (uuId != null) {
            file = StorageUtils.getImageFile(uuId, EnumImage.QR_CODE);
        }
        Boolean valueOf = null;
        if (file != null) {
            valueOf = new Boolean(file.isFile());
        }
        // A saved image already exists, nothing to draw
        if (valueOf != null && valueOf.booleanValue()) {
            this.activity.bitmapReady = true;
            return Unit.INSTANCE;
        } else {
            ReviewActivity activity = this.activity;
            // With no bitmap on the activity nothing is drawn and bitmapReady is left unchanged.
            Bitmap bitmap = activity.bitmap;
            if (bitmap != null) {
                BarcodeFormat barcodeFormat = this.format;
                String str = this.line1;
                String str2 = this.line2;
                BarcodeFormat barcodeFormat2 = BarcodeFormat.QR_CODE;
                // Any format other than QR code, including a null format, takes the barcode path:
                // trim, flip, resize with 80, then a border of 80.
                if (barcodeFormat2 != barcodeFormat) {
                    activity.prepareBarcodeLayout();
                    objectRef.element = ImageCropUtils.trim(bitmap);
                    Bitmap trimmed = (Bitmap) objectRef.element;
                    objectRef.element = trimmed == null ? null : ImageCropUtils.flip(trimmed);
                    Bitmap flipped = (Bitmap) objectRef.element;
                    objectRef.element = flipped == null ? null : ImageCropUtils.resize(flipped, 80, QrUtils.formatColor(ImageConstants.COLOR));
                    Bitmap resized = (Bitmap) objectRef.element;
                    objectRef.element = resized == null ? null : ImageCropUtils.addBorder(resized, 80, QrUtils.formatColor(ImageConstants.COLOR));
                } else {
                    // The QR path resizes before flipping and uses 50 instead of 80 for both
                    // resize and border.
                    objectRef.element = ImageCropUtils.trim(bitmap);
                    Bitmap trimmed = (Bitmap) objectRef.element;
                    objectRef.element = trimmed == null ? null : ImageCropUtils.resize(trimmed, 50, QrUtils.formatColor(ImageConstants.COLOR));
                    Bitmap resized = (Bitmap) objectRef.element;
                    objectRef.element = resized == null ? null : ImageCropUtils.flip(resized);
                    Bitmap flipped = (Bitmap) objectRef.element;
                    objectRef.element = flipped == null ? null : ImageCropUtils.addBorder(flipped, 50, QrUtils.formatColor(ImageConstants.COLOR));
                }
                // If any step returned null, no text is drawn and the activity keeps its old
                // bitmap.
                Bitmap bitmap2 = (Bitmap) objectRef.element;
                if (bitmap2 != null) {
                    // Canvas needs a mutable bitmap and throws on an immutable one, so the
                    // pipeline output must be mutable.
                    Canvas canvas = new Canvas(bitmap2);
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAntiAlias(true);
                    paint.setLinearText(true);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Style 1 is Typeface.BOLD, applied on top of the default bold face.
                    paint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 1));
                    paint.setColor(ContextCompat.getColor(activity, rentatra.co.qrscanner.free.innovation.R.color.colorAccent));
                    paint.setTextSize(50.0f);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    // The rectangle spans the whole bitmap, so top is 0 and bottom equals its
                    // height.
                    RectF rectF = new RectF(0.0f, 0.0f, bitmap2.getWidth(), bitmap2.getHeight());
                    if (barcodeFormat2 != barcodeFormat) {
                        activity.prepareBarcodeLayout();
                        // With centre alignment, x is the horizontal midpoint; baselines sit 58 px
                        // below the top and 22 px above the bottom, so a 400 px tall bitmap puts
                        // the second line at 378.
                        canvas.drawText(str, canvas.getWidth() / 2, rectF.top + 58, paint);
                        canvas.drawText(str2, canvas.getWidth() / 2, rectF.bottom - 22, paint);
                    } else {
                        // QR output uses a larger margin, so its baselines sit further in: 70 px
                        // from the top and 35 px from the bottom.
                        canvas.drawText(str, canvas.getWidth() / 2, rectF.top + 70, paint);
                        canvas.drawText(str2, canvas.getWidth() / 2, rectF.bottom - 35, paint);
                    }
                    AppUtils appUtils = AppUtils.INSTANCE;
                    rectF.centerY();
                    appUtils.getClass();
                    // The decorated bitmap replaces the source before bitmapReady is set, so
                    // readers that see the flag get the finished image.
                    this.activity.bitmap = bitmap2;
                    ReviewActivity activity3 = this.activity;
                    activity3.bitmapReady = true;
                    // A save requested before drawing finished is carried out here instead of
                    // being lost.
                    if (activity3.saveRequested) {
                        ReviewActivityViewFactoryKt.saveBitmapWithDate(activity3);
                    }
                }
            }
            return Unit.INSTANCE;
        }
    }

    public DrawTextOnBitmapTask(BarcodeFormat barcodeFormat, String str, String str2, Continuation continuation, ReviewActivity reviewActivity) {
        // Arity 2 covers the scope and continuation passed to invoke.
        super(2, continuation);
        this.activity = reviewActivity;
        this.format = barcodeFormat;
        this.line1 = str;
        this.line2 = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DrawTextOnBitmapTask(this.format, this.line1, this.line2, continuation, this.activity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; create ignores it. Resuming with Unit means
        // throwOnFailure finds no failure.
        return ((DrawTextOnBitmapTask) (Object) create((SupportScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
