/*
 * Static helpers shared across the app: drawing text as a barcode bitmap with ZXing, wiring banner
 * ads into the backup screen, sRGB/XYZ/L* colour maths, argument and range guards, colour
 * formatting, dp-to-pixel conversion, and little-endian byte I/O with zlib compression. The
 * methods keep no state of their own; loadBackupAds is the one that touches shared state, reading
 * readiness flags on the application singleton and storing the banners it builds there. The byte
 * helpers come in pairs: readLong and readShort undo writeLittleEndian and writeShortLittleEndian,
 * and inflate reads the zlib format that deflate writes, given both the compressed and the
 * uncompressed length. Checked exceptions from barcode encoding escape undeclared through
 * sneakyThrow.
 */
package qrcode.util;

import android.content.Context;

import ads.AdsContainerManager;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import app.auth.AppUtils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;


import backup.BackupCallback;

import checks.NullChecks;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;




import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import app.ads.BannerAdListener;
import app.ads.InterstitialAdListener;






import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumScreens;
import rentatra.co.qrscanner.ui.backup.BackupActivity;


public class QrUtils {
    /**
     * Constant array of size zero.
     */
    public static final int[] EMPTY_INTS = new int[0];
    /**
     * Shared instance; every member shown is static, so callers can also use the class directly.
     */
    public static final QrUtils INSTANCE = new QrUtils();

    /**
     * Encodes the text into a width-by-height module matrix, then paints each dark module with the
     * colour resource passed as shape and each light module opaque white. A WriterException,
     * including any other encoder failure wrapped as one, reaches the caller unchecked through
     * sneakyThrow even though the signature declares no exceptions.
     */
    public static Bitmap encodeBitmap(Context baseActivity, int shape, String string, BarcodeFormat barcodeFormat, int size, int size2, EnumMap map) {
        try {
            BitMatrix bitMatrix;
            try {
                bitMatrix = new MultiFormatWriter().encode(string, barcodeFormat, size, size2, map);
                NullChecks.checkNotNullExpressionValue("{\n\t\t\tMultiFormatWriter()\u2026width, height, hints)\n\t\t}", bitMatrix);
            } catch (WriterException qrCodeException) {
                // Rethrown as it is so it is not wrapped a second time by the next catch.
                throw qrCodeException;
            } catch (Exception ex) {
                throw new WriterException(ex);
            }
            int num2 = bitMatrix.getWidth();
            int num3 = bitMatrix.getHeight();
            // Row-major pixel buffer: the pixel at column x and row y sits at y * width + x, which
            // matches the stride passed to setPixels.
            int[] iArray = new int[num2 * num3];
            for (int i = 0; i < num3; ++i) {
                int anInt = i * num2;
                for (int j = 0; j < num2; ++j) {
                    int anInt2 = anInt + j;
                    int color;
                    // BitMatrix.get takes column first, then row.
                    if (bitMatrix.get(j, i)) {
                        // The context is checked only when a dark module is met, so a null context
                        // passes if the matrix holds no dark modules at all.
                        NullChecks.checkNotNull(baseActivity);
                        // shape is resolved as a colour resource ID and looked up again for every
                        // dark module.
                        color = ContextCompat.getColor(baseActivity, shape);
                    } else {
                        // -1 is 0xFFFFFFFF, fully opaque white.
                        color = -1;
                    }
                    iArray[anInt2] = color;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(num2, num3, Bitmap.Config.ARGB_8888);
            // Offset 0 with stride num2 copies the buffer row by row into the whole bitmap.
            bitmap.setPixels(iArray, 0, num2, 0, 0, num2, num3);
            return bitmap;
        } catch (Throwable thrown) {
            // The generic throw lets a checked Throwable leave without a throws clause; writing it
            // as a throw tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Returns the red, green and blue parts (each 0-255) of a colour string that Color.parseColor
     * accepts; alpha is dropped and an unparseable string makes parseColor throw.
     */
    public static final int[] parseColorToRgb(String string) {
        NullChecks.checkNotNullParameter("<this>", string);
        int parseColor = Color.parseColor(string);
        return new int[]{Color.red(parseColor), Color.green(parseColor), Color.blue(parseColor)};
    }

    /**
     * Fills the backup screen's small and large ad containers, starts banner loads for slots the
     * application marks ready, then runs the backup callback. The activity's binding must exist
     * before this is called.
     */
    public static final void loadBackupAds(BackupActivity backupActivity) {
        NullChecks.checkNotNullParameter("<this>", backupActivity);
        // The container manager is created only for the free version; for pro the field keeps
        // whatever value it already has.
        if (!AppUtils.isProVersion()) {
            backupActivity.adsContainerManager = new AdsContainerManager(backupActivity);
        }
        // A hidden slot has its container collapsed with GONE; otherwise the manager's root view
        // for that slot is added.
        if (AppUtils.isHiddenAds(EnumScreens.BACKUP_SMALL)) {
            backupActivity.getBinding().smallAdsContainer.setVisibility(View.GONE);
        } else {
            ViewGroup viewGroup = backupActivity.getBinding().smallAdsContainer;
            AdsContainerManager adsContainerManager = backupActivity.adsContainerManager;
            viewGroup.addView(adsContainerManager != null ? adsContainerManager.getRootSmallAds() : null);
        }
        if (AppUtils.isHiddenAds(EnumScreens.BACKUP_LARGE)) {
            backupActivity.getBinding().largeAdsContainer.setVisibility(View.GONE);
        } else {
            ViewGroup viewGroup2 = backupActivity.getBinding().largeAdsContainer;
            AdsContainerManager adsContainerManager2 = backupActivity.adsContainerManager;
            viewGroup2.addView(adsContainerManager2 != null ? adsContainerManager2.getRootLargeAds() : null);
        }
        if (QRScannerApplication.Companion.getInstance().adsFlag) {
            QRScannerApplication.Companion.getInstance();
            QRScannerApplication.Companion.getInstance();
        }
        // A small banner is built only when the application reports this slot ready, the slot is
        // not hidden and the build is not pro; the AdView is stored on the application, not on the
        // activity.
        if (QRScannerApplication.Companion.getInstance().backupSmallReady) {
            QRScannerApplication.Companion.getInstance();
            QRScannerApplication.Companion.getInstance();
            if (!AppUtils.isHiddenAds(EnumScreens.BACKUP_SMALL) && !AppUtils.isProVersion()) {
                QRScannerApplication companion = QRScannerApplication.Companion.getInstance();
                companion.backupSmallBanner = new AdView(backupActivity);
                // The small banner takes its size from the application's createAdSize, whereas the
                // large one uses the fixed MEDIUM_RECTANGLE size.
                AdSize createAdSize = companion.createAdSize();
                AdView bAdView = companion.backupSmallBanner;
                if (bAdView != null) {
                    bAdView.setAdSize(createAdSize);
                }
                // The ad unit ID string resource is chosen by the isInnovation flag.
                if (AppUtils.isInnovation()) {
                    AdView bAdView2 = companion.backupSmallBanner;
                    if (bAdView2 != null) {
                        bAdView2.setAdUnitId(companion.getString(R.string.innovation_banner_backup_small));
                    }
                } else {
                    AdView bAdView3 = companion.backupSmallBanner;
                    if (bAdView3 != null) {
                        bAdView3.setAdUnitId(companion.getString(R.string.banner_backup_small));
                    }
                }
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);
                AdView bAdView4 = companion.backupSmallBanner;
                if (bAdView4 != null) {
                    // The listener is attached before loadAd so it receives the result of that
                    // request.
                    bAdView4.setAdListener(new BannerAdListener(companion, backupActivity));
                }
                AdView bAdView5 = companion.backupSmallBanner;
                if (bAdView5 != null) {
                    bAdView5.loadAd(adRequest);
                }
            }
        }
        if (QRScannerApplication.Companion.getInstance().backupLargeReady) {
            QRScannerApplication.Companion.getInstance();
            QRScannerApplication.Companion.getInstance();
            if (!AppUtils.isHiddenAds(EnumScreens.BACKUP_LARGE) && !AppUtils.isProVersion()) {
                QRScannerApplication companion2 = QRScannerApplication.Companion.getInstance();
                companion2.backupLargeBanner = new AdView(backupActivity);
                AdView bAdView6 = companion2.backupLargeBanner;
                if (bAdView6 != null) {
                    bAdView6.setAdSize(AdSize.MEDIUM_RECTANGLE);
                }
                if (AppUtils.isInnovation()) {
                    AdView bAdView7 = companion2.backupLargeBanner;
                    if (bAdView7 != null) {
                        bAdView7.setAdUnitId(companion2.getString(R.string.innovation_banner_backup_large));
                    }
                } else {
                    AdView bAdView8 = companion2.backupLargeBanner;
                    if (bAdView8 != null) {
                        bAdView8.setAdUnitId(companion2.getString(R.string.banner_backup_large));
                    }
                }
                AdRequest.Builder builder2 = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder2);
                AdView bAdView9 = companion2.backupLargeBanner;
                if (bAdView9 != null) {
                    // The large banner uses InterstitialAdListener rather than BannerAdListener,
                    // again with the application and the activity.
                    bAdView9.setAdListener(new InterstitialAdListener(companion2, backupActivity));
                }
                AdView bAdView10 = companion2.backupLargeBanner;
                if (bAdView10 != null) {
                    bAdView10.loadAd(adRequest);
                }
            }
        }
        // viewModel must be set before this call; if it is null the method stops here with an
        // uninitialised-property exception and the backup callback never runs.
        if (backupActivity.viewModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        BackupCallback backupCallback = new BackupCallback(backupActivity);
        QRScannerApplication.Companion.getInstance();
        // The callback runs with TRUE after all ad setup has been started.
        backupCallback.invoke(Boolean.TRUE);
    }

    public static float getLuminanceThreshold() {
        // The CIE L* to relative luminance formula with L* = 50: ((50 + 16) / 116)^3 * 100 =
        // 0.5690^3 * 100, about 18.42.
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
    }

    /**
     * Rows give X, Y and Z from linear sR, sG and sB; the middle row holds the luminance weights.
     */
    public static final float[][] SRGB_TO_XYZ = new float[][] {
            // sR, sG & sB to XYZ conversion matrix
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /**
     * A reference white based on the sRGB standard.
     * Used to convert between sRGB and XYZ.
     */
    public static final float[] WHITE_POINT = new float[] {95.047f, 100, 108.883f};

    /**
     * Conversion matrix from XYZ to cone-like RGB responses.
     */
    public static final float[][] MATRIX_FORWARD = new float[][]{
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f},
    };

    /**
     * Inverse of {@link #MATRIX_FORWARD}.
     */
    public static final float[][] MATRIX_INVERSE = new float[][] {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f},
    };

    /**
     * Converts a single sRGB channel value (0-255) to a linear value scaled to 0-100.
     */
    public static float channelToLinear(final int value) {
        float normalized = value / 255.0f;
        // Linear segment for dark values: for example 10 gives 0.0392, which is at most 0.04045,
        // so 0.0392 / 12.92 * 100 is about 0.30.
        if (normalized <= 0.04045f) {
            normalized = normalized / 12.92f;
        } else {
            // Gamma segment: for example 128 gives 0.502, and ((0.502 + 0.055) / 1.055)^2.4 * 100
            // is about 21.6.
            normalized = (float)Math.pow((normalized + 0.055f) / 1.055f, 2.4f);
        }

        return normalized * 100.0f;
    }

    /**
     * Converts an L* value to a gray ARGB color.
     */
    public static int labToArgb(final float l) {
        // Values outside 1-99 snap to the end points: -16777216 is 0xFF000000 (opaque black) and
        // -1 is opaque white.
        if (l < 1.0f) {
            return -16777216;
        } else if (l > 99.0f) {
            return -1;
        }

        float fy = (l + 16.0f) / 116.0f;
        // With L* 50, fy is 0.569 and y is fy cubed, about 0.184, which is 18.42 after scaling by
        // the white point Y of 100.
        float y = l > 8.0f ? fy * fy * fy : l / 903.2963f;

        final float cube = fy * fy * fy;
        final boolean aboveEpsilon = cube > 0.008856452f;
        final float fx = aboveEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        final float fz = aboveEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;

        // Scaling by the reference white puts X, Y and Z in the 0-100 range that
        // ColorUtils.XYZToColor takes.
        final float x = fx * WHITE_POINT[0];
        y *= WHITE_POINT[1];
        final float z = fz * WHITE_POINT[2];

        return ColorUtils.XYZToColor(x, y, z);
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ensures that an object reference is not null.
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    public static void requireNonNullObject(Object obj) {
        // getClass() throws a NullPointerException with no message when obj is null; for any other
        // value it has no effect.
        obj.getClass();
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }
    public static void checkArgumentWithMessage(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            // As in checkNotNull, a null template becomes "null" in the exception message.
            throw new IllegalArgumentException(String.valueOf(errorMessageTemplate));
        }
    }


    /**
     * Both bounds are inclusive. For example, value 5 with bounds 0 and 3 and property "alpha"
     * throws "alpha is out of range of [0, 3] (too high)".
     */
    public static void checkRange(int value, int lowerBound, int upperBound, String property) {
        if (value < lowerBound) {
            throw new IllegalArgumentException(
                String.format(
                    Locale.US, "%s is out of range of [%d, %d] (too low)", property, lowerBound,
                    upperBound));
        } else if (value > upperBound) {
            throw new IllegalArgumentException(
                String.format(
                    Locale.US, "%s is out of range of [%d, %d] (too high)", property, lowerBound,
                    upperBound));
        }
    }

    public static final float coerceIn(float value, float minimum, float maximum) {
        // An inverted range is rejected before clamping, so minimum equal to maximum is allowed
        // and returns that one value.
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    /**
     * Clamps into 0..maximum, for example -4 becomes 0 and 12 with maximum 10 becomes 10; a
     * negative maximum is an empty range and throws.
     */
    public static final int coerceIn(int value, int maximum) {
        if (maximum < 0) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum 0.");
        }
        if (value < 0) {
            return 0;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    public static final void checkToIndex(int toIndex, int size) {
        // Only the upper bound is checked; toIndex equal to size is allowed as an exclusive end
        // index.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /** The colour as #RRGGBB. */
    public static String toHexString(int color) {
        // The mask drops alpha and %06X zero-pads to six upper-case digits, so 0xFF0000FF gives
        // "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static final String formatColor(int color) {
        // Same output as toHexString; the one-element Object array is passed as the varargs array
        // of String.format.
        String formatted = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 0xffffff)}, 1));
        NullChecks.checkNotNullExpressionValue("format(format, *args)", formatted);
        return formatted;
    }

    public static final int dpToPx(float dp) {
        // Uses the system display density, not a context's, and truncates: 10 dp at density 2.625
        // gives 26.25, then 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static byte[] deflate(byte[] in) throws IOException {
        // Level 1 favours speed over ratio; the output keeps the default zlib header, which the
        // no-argument Inflater in inflate expects.
        Deflater deflater = new Deflater(1);

        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream stream = new DeflaterOutputStream(byteOutputStream, deflater)) {
            // Closing the stream at the end of the try block writes the final compressed bytes
            // into the buffer before toByteArray reads it.
            stream.write(in);
        }
        finally {
            // Releases the native deflater, since closing a DeflaterOutputStream does not end a
            // Deflater passed in by the caller.
            deflater.end();
        }
        return byteOutputStream.toByteArray();
    }

    public static byte[] readBytes(InputStream inputStream, int bytes)
        throws IOException {
        // The method returns only once all requested bytes are present; a read returning 0 just
        // loops again, and a request of 0 returns an empty array at once.
        byte[] bytesRead = new byte[bytes];
        int totalBytesRead = 0;

        int bytesReadOnce;
        do {
            if (totalBytesRead >= bytes) {
                return bytesRead;
            }

            bytesReadOnce =
                inputStream.read(bytesRead, totalBytesRead, bytes - totalBytesRead);
            if (bytesReadOnce < 0) {
                // End of stream before the array is full is an error rather than a short result.
                throw new IllegalStateException("Not enough bytes to read: " + bytes);
            }

            totalBytesRead += bytesReadOnce;
        } while (true);
    }

    // Reads up to eight bytes from data, interpreted as bytes of a little-endian
    // value
    public static long readLong(InputStream inputStream, int bytes)
        throws IOException {
        byte[] bytesRead = readBytes(inputStream, bytes);

        long val = 0;
        for (int pos = 0; pos < bytes; pos++) {
            // Each byte is masked to 0-255 before shifting so a negative byte does not
            // sign-extend; bytes {0x34, 0x12} give 0x1234, which is 4660.
            val += ((long) bytesRead[pos] & 0xFF) << (pos * 8);
        }
        return val;
    }

    public static int readShort(InputStream inputStream) throws IOException {
        // Result is unsigned 0-65535 because readLong never sign-extends.
        return (int) readLong(inputStream, 2);
    }

    /**
     * Decompresses zlib data of exactly bytes compressed bytes into an array of exactly
     * unzippedBytes, fed from the stream in chunks of up to 2048 bytes.
     */
    public static byte[] inflate(FileInputStream inputStream, int bytes, int unzippedBytes)
        throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[unzippedBytes];

            int totalBytesRead = 0;
            int totalBytesWritten = 0;
            byte[] buffer = new byte[2048];
            do {
                // Stops once the compressed stream ends, a preset dictionary is needed, or the
                // stated number of input bytes has been fed.
                if (inflater.finished() || inflater.needsDictionary() || totalBytesRead >= bytes) {
                    break;
                }

                int bytesRead = inputStream.read(buffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException(
                        "Invalid zip data. Stream ended after " + totalBytesRead + " bytes. Expected " + bytes + " bytes");
                }

                inflater.setInput(buffer, 0, bytesRead);

                try {
                    // Output goes straight into result after what is already written, capped by
                    // the space left, so more output than unzippedBytes cannot overrun the array.
                    int bytesWritten =
                        inflater.inflate(
                            result, totalBytesWritten, unzippedBytes - totalBytesWritten);
                    // The count is the bytes handed to the inflater in this chunk, not the bytes
                    // it consumed.
                    totalBytesRead += bytesRead;
                    totalBytesWritten += bytesWritten;
                } catch (DataFormatException exception) {
                    // A corrupt stream is reported as IllegalStateException carrying the original
                    // message.
                    throw new IllegalStateException(exception.getMessage());
                }
            } while (true);

            // These bytes were actually compressed bytes, so we should have read them from the file.
            if (totalBytesRead != bytes) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + bytes + " actual=" + totalBytesRead);
            } else if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }

            return result;
        } finally {
            // Releases the native inflater on both success and failure.
            inflater.end();
        }
    }

    public static void writeShortLittleEndian(ByteArrayOutputStream outputByteStream,
                                              int value) throws IOException {
        // Writes the low two bytes, the inverse of readShort.
        writeLittleEndian(outputByteStream, value, 2);
    }

    public static void writeLittleEndian(ByteArrayOutputStream outputStream, long value,
                                         int numBytes) throws IOException {
        byte[] bytes = new byte[numBytes];
        for (int count = 0; count < numBytes; ++count) {
            // Byte i holds bits 8i to 8i+7, least significant first: 0x1234 with two bytes gives
            // {0x34, 0x12}, and bits above numBytes * 8 are dropped.
            bytes[count] = (byte) ((value >> (count * 8)) & 0xFF);
        }
        outputStream.write(bytes);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original Throwable is thrown unchanged whatever
        // T is inferred as; the method never actually returns.
        throw (T) thrown;
    }
}
