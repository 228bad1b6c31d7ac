package rentatra.co.qrscanner;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.time.Duration;

import keystore.AndroidKeyStoreProvider;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that boot the app: the device keystore stand-in is installed before the
 * application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void installKeystore() {
        AndroidKeyStoreProvider.install();
    }

    /** Each test's app has its own folders: FileProvider forgets the roots of the test before. */
    @org.junit.Before
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // As on a device, temporary files go to the app's cache, not the machine's /tmp.
        System.setProperty("java.io.tmpdir", RuntimeEnvironment.getApplication().getCacheDir().getPath());
    }

    /** As the system does, binding QRScannerService hands the app a running one. */
    public static void serviceBindable() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        rentatra.co.qrscanner.common.services.QRScannerService service = org.robolectric.Robolectric.setupService(rentatra.co.qrscanner.common.services.QRScannerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
            new android.content.ComponentName(app, rentatra.co.qrscanner.common.services.QRScannerService.class), service.onBind(null));
    }

    /** The device's network reaches the internet over Wi-Fi, as this machine's does. */
    public static void online() {
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        network(capabilities);
    }

    /**
     * The app goes to the background and comes back, as ProcessLifecycleOwner tells it (which the
     * system's start-up provider would attach to the activities).
     */
    public static void awayAndBack() {
        androidx.lifecycle.LifecycleRegistry process = (androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
        process.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        process.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
        settle();
    }

    /** The device has no network. */
    public static void offline() {
        network(org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
    }

    private static void network(android.net.NetworkCapabilities capabilities) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The test picture /codes/[name], copied into the app's cache as a file another app would share. */
    public static java.io.File testPicture(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.InputStream in = AppTest.class.getResourceAsStream("/codes/" + name); java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            in.transferTo(out);
        }
        return file;
    }

    /** The camera stand-in sees the test picture [name] until the test ends. */
    public static void pointCameraAt(String name) throws java.io.IOException {
        System.setProperty("camera", testPicture(name).getPath());
    }

    @org.junit.After
    public void cameraOff() {
        System.clearProperty("camera");
    }

    /** The menu of the action mode open on [activity], or null. */
    public static android.view.Menu actionModeMenu(android.app.Activity activity) throws Exception {
        if (!(activity instanceof androidx.appcompat.app.AppCompatActivity)) return null;
        Object delegate = ((androidx.appcompat.app.AppCompatActivity) activity).getDelegate();
        java.lang.reflect.Field field = delegate.getClass().getDeclaredField("mActionMode");
        field.setAccessible(true);
        androidx.appcompat.view.ActionMode mode = (androidx.appcompat.view.ActionMode) field.get(delegate);
        return mode == null ? null : mode.getMenu();
    }

    /** Taps the item [id] of the action mode open on [activity]. */
    public static void tapActionMode(android.app.Activity activity, int id) throws Exception {
        androidx.appcompat.view.menu.MenuBuilder menu = (androidx.appcompat.view.menu.MenuBuilder) actionModeMenu(activity);
        menu.performItemAction(menu.findItem(id), 0);
        settle();
    }

    /** Runs the main looper and the background work that the screens start until both rest. */
    public static void settle() {
        for (int quiet = 0, round = 0; quiet < 5 && round < 300; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !backgroundBusy() ? quiet + 1 : 0;
        }
    }

    /** Whether a worker thread of the coroutines', an executor's or OkHttp's pool is still running a job. */
    static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("DefaultDispatcher-worker") || name.startsWith("pool-") || name.startsWith("OkHttp http")) && thread.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /** Taps the item [id] of the options menu that [toolbar] shows, as a user would. */
    public static void tapMenu(androidx.appcompat.widget.Toolbar toolbar, int id) {
        androidx.appcompat.view.menu.MenuBuilder menu = (androidx.appcompat.view.menu.MenuBuilder) toolbar.getMenu();
        menu.performItemAction(menu.findItem(id), 0);
        settle();
    }

    /** The code drawn in [bitmap], read back with ZXing. */
    public static Result decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
    }
}
