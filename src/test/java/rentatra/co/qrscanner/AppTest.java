package rentatra.co.qrscanner;

import keystore.AndroidKeyStoreProvider;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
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
}
