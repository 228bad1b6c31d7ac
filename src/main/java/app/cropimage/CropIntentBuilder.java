/*
 * Builds the Intent that launches CropImageActivity with a source image as data, an output Uri, an
 * optional 1:1 aspect and a key_type flag, and reads a Uri back from a result Intent. Call the
 * constructor first, then optionally setSquareAspectRatio, then buildIntent.
 */
package app.cropimage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import rentatra.co.qrscanner.ui.cropimage.CropImageActivity;

public final class CropIntentBuilder {

    /**
     * Every builder call mutates this one Intent, and buildIntent returns it itself rather than a
     * copy.
     */
    public final Intent intent = new Intent();

    public CropIntentBuilder(Uri sourceImage, Uri outputImage) {
        intent.setData(sourceImage);
        intent.putExtra("output", outputImage);
    }

    /**
     * Stores 1 under both aspect_x and aspect_y for a 1:1 crop, and returns this for chaining.
     */
    public final CropIntentBuilder setSquareAspectRatio() {
        if (intent != null) {
            intent.putExtra("aspect_x", 1);
        }
        if (intent != null) {
            intent.putExtra("aspect_y", 1);
        }
        return this;
    }

    public final Intent buildIntent(Context context, boolean keyType) {
        if (intent != null) {
            intent.setClass(context, CropImageActivity.class);
        }
        if (intent != null) {
            intent.putExtra("key_type", keyType);
        }
        return intent;
    }

    public static final class CropResult {

        /**
         * Yields null when the intent is null, the extra is absent, or the extra is not a Uri.
         */
        public static Uri getDesignDataUri(Intent intent) {
            Uri uri = null;
            if (intent != null) {
                // The typed getter is only available from API 33 on.
                if (Build.VERSION.SDK_INT >= 33) {
                    uri = intent.getParcelableExtra("CHANGE_DESIGN_DATA", Uri.class);
                } else {
                    Parcelable it = intent.getParcelableExtra("CHANGE_DESIGN_DATA");
                    // A non-Uri Parcelable becomes null here, so the cast below cannot throw.
                    Parcelable parcelable = it instanceof Uri ? it : null;
                    uri = (Uri) parcelable;
                }
            }
            return uri;
        }
    }
}
