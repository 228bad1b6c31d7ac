/*
 * Serves three click actions picked by the constructor's integer, and casts the owner to the
 * component each action expects. Action 0 opens the pro-version screen. Action 1 finishes the crop
 * screen: it either writes the cropped bitmap to a shared cache file and returns that file's
 * content URI, or hands off to sendResultAndFinish. Any other action, when saved entries exist,
 * launches an export coroutine on the main dispatcher and shows the fragment's export dialog.
 * Checked I/O failures from the file write leave onClick unchecked through rethrow.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.savelist.SaveListFragment;
import app.savelist.ExportDataCoroutine;


import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import launcher.CoroutineLauncher;

import java.io.File;
import java.io.OutputStream;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.ui.cropimage.CropImageActivity;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;


import kotlin.coroutines.CoroutineContext;

public final class ShareDesignClickListener implements View.OnClickListener {
    public final int action;
    public final ComponentCallbacks owner;

    @Override
    public final void onClick(View view) {
        try {
            // internalUri stays null unless a bitmap exists and a URI is obtained, so the result
            // can carry a null CHANGE_DESIGN_DATA extra. For example, when croppedBitmap is null
            // the screen still finishes with RESULT_OK.
            Uri internalUri = null;
            switch (action) {
                case 0: {
                    Context application = (QRScannerApplication) owner;
                    Context applicationContext = application.getApplicationContext();
                    Intent intent = new Intent(applicationContext, ProVersionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (applicationContext != null) {
                        applicationContext.startActivity(intent);
                    }
                    return;
                }
                case 1: {
                    CropImageActivity activity = (CropImageActivity) owner;
                    // keyTypeEnabled selects the path. When true, the screen returns the PNG's URI
                    // itself. When false, the result is left to sendResultAndFinish.
                    if (activity.keyTypeEnabled) {
                        Bitmap bitmap = activity.croppedBitmap;
                        if (bitmap != null) {
                            QRScannerApplication.InstanceHolder instanceHolder = QRScannerApplication.instanceHolder;
                            File file = new File(instanceHolder.getInstance().getCacheDir(), "images");
                            // mkdirs makes sure the images folder exists before the file is
                            // opened, and an already existing folder is fine.
                            file.mkdirs();
                            // Because the file name is fixed, each share overwrites the previous
                            // PNG in the cache.
                            File newFile = new File(file, "shared_design_qr_code.png");
                            // The authority is the package name plus ".provider". It must match a
                            // FileProvider declared for the app, or getUriForFile throws
                            // IllegalArgumentException. The file must also lie in a path that
                            // provider exposes.
                            internalUri = FileProvider.getUriForFile(instanceHolder.getInstance(), instanceHolder.getInstance().getPackageName() + ".provider", newFile);
                            if (internalUri != null) {
                                ContentResolver contentResolver = instanceHolder.getInstance().getContentResolver();
                                if (contentResolver != null) {
                                    OutputStream outputStream = contentResolver.openOutputStream(internalUri);
                                    if (outputStream != null) {
                                        // PNG is lossless, so the quality value of 100 is ignored
                                        // by the compressor.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                        outputStream.close();
                                    }
                                }
                            }
                        }
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CHANGE_DESIGN_DATA", internalUri));
                        activity.finish();
                    } else {
                        activity.sendResultAndFinish();
                    }
                    return;
                }
                default: {
                    SaveListFragment fragment = (SaveListFragment) owner;
                    // With an empty save list, neither the export nor the dialog starts.
                    if (SQLiteHelper.INSTANCE.getSaveList().size() != 0) {
                        CoroutineContext defaultDispatcher = Dispatchers.getDefault();
                        // The export coroutine is launched before the dialog is shown. The dialog
                        // is skipped if exportDialog is null, but the export still runs.
                        CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, new ExportDataCoroutine(fragment, null));
                        Dialog dialog = fragment.exportDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so it never returns; writing throw here only satisfies the
            // compiler's flow checks.
            throw rethrow(thrown);
        }
    }

    public ShareDesignClickListener(ComponentCallbacks callbacks, int i) {
        action = i;
        owner = callbacks;
    }

    // Rethrows checked exceptions (e.g. from the output stream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
