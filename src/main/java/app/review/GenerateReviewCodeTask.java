/*
 * Fills the activity's qrImage view with a code for content, as a coroutine body. If a QR image is
 * already saved under the model's UUID, that file is shown. Otherwise content is encoded with
 * UTF-8 and a margin hint, either in the model's stored barcode format or as a 250 by 250 QR code,
 * coloured with the theme's primary dark colour. Both paths end with refreshImage, except when
 * encoding throws, in which case the stack trace is printed and the view is not updated. create
 * and invoke copy the captured activity and content into a fresh instance and run it immediately.
 */
package app.review;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import storage.StorageUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.client.result.ParsedResultType;

import functions.SuspendFunction2;

import checks.NullChecks;

import java.io.File;
import java.util.AbstractMap;
import java.util.EnumMap;

import app.auth.AppUtils;

import charset.CharsetConstants;

import scope.SupportScope;

import qrcode.util.QrUtils;

import launcher.CoroutineLauncher;

import coroutines.CoroutineImpl;
import coroutines.CoroutineMetadata;

import continuations.Continuation;

import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.Theme;
import rentatra.co.qrscanner.ui.review.ReviewActivity;

import kotlin.Unit;

@CoroutineMetadata(c = "rentatra.co.qrscanner.ui.review.ReviewActivity$onGenerateReview$2", f = "ReviewActivity.kt", l = {}, m = "invokeSuspend")
public final class GenerateReviewCodeTask extends CoroutineImpl implements SuspendFunction2 {
    public final String content;
    public final ReviewActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept in a local because several branches write the margin hint.
        EncodeHintType encodeHintType = EncodeHintType.MARGIN;
        CoroutineLauncher.throwOnFailure(obj);
        this.activity.showProgress();
        Theme theme = null;
        File file = null;
        GeneralModel generalModel = this.activity.generalModel;
        String id = generalModel == null ? null : generalModel.getUuId();
        if (id != null) {
            file = StorageUtils.getImageFile(id, EnumImage.QR_CODE);
        }
        // An existing saved image takes priority, and content is not encoded at all.
        if (file != null && file.isFile()) {
            AppCompatImageView appCompatImageView = this.activity.getBinding().qrImage;
            Uri fromFile = Uri.fromFile(file);
            // Throws if fromFile gives null, before the view is touched.
            NullChecks.checkNotNullExpressionValue("fromFile(this)", fromFile);
            appCompatImageView.setImageURI(fromFile);
            ReviewActivity.refreshImage(this.activity);
        } else {
            try {
                // Encoder hints keyed by hint type; later puts on the same key replace earlier
                // values.
                EnumMap enumMap = new EnumMap(EncodeHintType.class);
                ((AbstractMap) enumMap).put((Object) EncodeHintType.CHARACTER_SET, (Object) CharsetConstants.UTF_8);
                // With no theme instance, theme stays null and colour 0 is passed to the encoder.
                Theme instance = Theme.Companion.getInstance();
                if (instance != null) {
                    theme = instance.getThemeInfo();
                }
                AppUtils appUtils = AppUtils.INSTANCE;
                ReviewActivity activity = this.activity;
                String str = activity.tag;
                GeneralModel generalModel2 = activity.generalModel;
                if (generalModel2 != null) {
                    ParsedResultType createType = generalModel2.getCreateType();
                    if (createType != null) {
                        createType.name();
                    }
                }
                appUtils.getClass();
                Bitmap bitmap = null;
                if (this.activity.isCustomBarcode()) {
                    ((AbstractMap) enumMap).put((Object) encodeHintType, (Object) new Integer(5));
                    GeneralModel generalModel3 = this.activity.generalModel;
                    String value = generalModel3 == null ? null : generalModel3.getBarcodeFormat();
                    // A model without a stored format falls back to QR code; an unknown name makes
                    // valueOf throw, which the catch below absorbs.
                    if (value == null) {
                        value = "QR_CODE";
                    }
                    BarcodeFormat valueOf = BarcodeFormat.valueOf(value);
                    // RSS_14 is rendered as CODABAR
                    if (valueOf == BarcodeFormat.RSS_14) {
                        valueOf = BarcodeFormat.CODABAR;
                    }
                    // Linear formats get a wide 350 by 150 area; AZTEC and DATA_MATRIX switch to a
                    // square 250 by 250.
                    int width = 350;
                    int height = 150;
                    if (valueOf == BarcodeFormat.AZTEC || valueOf == BarcodeFormat.DATA_MATRIX) {
                        ((AbstractMap) enumMap).put((Object) encodeHintType, (Object) new Integer(2));
                        width = 250;
                        height = 250;
                    }
                    ReviewActivity activity2 = this.activity;
                    int primaryDarkColor = theme != null ? theme.getPrimaryDarkColor() : 0;
                    bitmap = QrUtils.encodeBitmap(activity2, primaryDarkColor, this.content, valueOf, width, height, enumMap);
                } else {
                    ((AbstractMap) enumMap).put((Object) encodeHintType, (Object) new Integer(2));
                    BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
                    ReviewActivity activity3 = this.activity;
                    int primaryDarkColor2 = theme != null ? theme.getPrimaryDarkColor() : 0;
                    bitmap = QrUtils.encodeBitmap(activity3, primaryDarkColor2, this.content, barcodeFormat, 250, 250, enumMap);
                }
                this.activity.getBinding().qrImage.setImageBitmap(bitmap);
                ReviewActivity.refreshImage(this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    public GenerateReviewCodeTask(ReviewActivity activity, String content, Continuation<? super GenerateReviewCodeTask> continuation) {
        // Arity 2 covers the scope and continuation passed to invoke.
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GenerateReviewCodeTask(this.activity, this.content, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GenerateReviewCodeTask) (Object) create((SupportScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
