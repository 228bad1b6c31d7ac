/*
 * Writes a bitmap as PNG into an images folder in the app cache, then turns the file into a
 * content URI through a FileProvider. The provider authority is the package name plus ".provider".
 * The URI is stored on the activity and, if a share was requested meanwhile, the image is shared
 * right away. Any exception is shown as a long toast with its message, and the URI is then left
 * unchanged.
 */
package app.review;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import functions.SuspendFunction2;

import java.io.File;
import java.io.FileOutputStream;

import scope.SupportScope;

import launcher.CoroutineLauncher;

import coroutines.CoroutineImpl;
import coroutines.CoroutineMetadata;

import continuations.Continuation;

import rentatra.co.qrscanner.ui.review.ReviewActivity;

import kotlin.Unit;

@CoroutineMetadata(c = "rentatra.co.qrscanner.ui.review.ReviewActivity_ViewFactoryKt$getImageUri$2", f = "ReviewActivity+ViewFactory.kt", l = {}, m = "invokeSuspend")
public final class SaveShareImageTask extends CoroutineImpl implements SuspendFunction2 {
    public final Bitmap bitmap;
    public final ReviewActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineLauncher.throwOnFailure(obj);
        File file = new File(this.activity.getCacheDir(), "images");
        try {
            // The result is not checked; if the folder cannot be created, opening the stream
            // throws and the catch reports it.
            file.mkdirs();
            // A millisecond timestamp gives each save its own file name.
            File file2 = new File(file, "shared_code_" + System.currentTimeMillis() + ".png");
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                // PNG is lossless, so the quality value 30 does not affect the output. A null
                // bitmap leaves an empty file that still gets a URI.
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, fileOutputStream);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            // getUriForFile throws when the file lies outside the paths configured for that
            // provider; the catch turns this into a toast.
            Uri uriForFile = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", file2);
            ReviewActivity reviewActivity = this.activity;
            reviewActivity.imageUri = uriForFile;
            // A share requested before the URI existed is completed here.
            if (reviewActivity.shareRequested) {
                ReviewActivityViewFactoryKt.shareImage(reviewActivity);
            }
        } catch (Exception e) {
            Toast.makeText(this.activity, "" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }

    public SaveShareImageTask(ReviewActivity activity, Bitmap bitmap, Continuation<? super SaveShareImageTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveShareImageTask(this.activity, this.bitmap, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; create ignores it. Resuming with Unit means
        // throwOnFailure finds no failure.
        return ((SaveShareImageTask) (Object) create((SupportScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
