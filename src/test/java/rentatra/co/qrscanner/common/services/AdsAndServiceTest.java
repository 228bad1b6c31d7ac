/*
 * Exercises the application's ad slots and background service under Robolectric through one shared
 * QRScannerApplication, whose ad-ready flags, interstitial fields and preferences the tests read
 * and set directly. Each test builds screens, a hand-made banner or the service, then switches
 * connectivity with the base class helpers. It checks the views placed in the slots, the flag
 * values and the stored timestamps that result. Where a step should turn a flag true, the test
 * first sets it false itself, so the result cannot come from an earlier state.
 */
package rentatra.co.qrscanner.common.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdaptiveBannerListener;
import app.drive.PreferenceHelper;
import app.drive.ServiceManager;
import backend.BackendServer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumScreens;
import rentatra.co.qrscanner.model.EnumStatus;
import rentatra.co.qrscanner.model.Version;
import rentatra.co.qrscanner.ui.filecolor.ChangeFileColorActivity;
import rentatra.co.qrscanner.ui.help.HelpActivity;

/**
 * The ads of the screens (the slot's content, the interstitial on leaving, the throttling and the
 * 20-minute expiry) and the background service (connectivity, back to the foreground).
 */
public class AdsAndServiceTest extends AppTest {
    /**
     * The cast gives the tests access to fields such as interstitialReady and to methods such as
     * refreshExpiredAds; it throws ClassCastException unless the manifest's application is this
     * class.
     */
    private final QRScannerApplication app = (QRScannerApplication) RuntimeEnvironment.getApplication();

    @Test
    public void theHelpScreenSlotShowsTheGoProBlockOfflineTheBannerOnlineAndNothingForPro() {
        // Before online() is called, the small slot must hold the layout containing rlNext instead
        // of a banner.
        ViewGroup offline = Robolectric.buildActivity(HelpActivity.class).setup().get().binding.getRootSmallContent();
        assertNotNull(offline.findViewById(R.id.rlNext));

        online();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Online, the AdView sits one level down in each slot (slot, then its first child, then
        // the AdView at index 0), so a change in wrapper depth breaks both casts.
        assertTrue(((ViewGroup) help.binding.getRootSmallContent().getChildAt(0)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) help.binding.getRootLargeContent().getChildAt(0)).getChildAt(0) instanceof AdView);

        // The pro flag is written before the third build, and the slot must then be GONE and hold
        // no children, although the connection is still online.
        PreferenceHelper.putBoolean(app.getString(R.string.key_pro_version), true);
        ViewGroup pro = Robolectric.buildActivity(HelpActivity.class).setup().get().binding.getRootSmallContent();
        assertEquals(View.GONE, pro.getVisibility());
        assertEquals(0, pro.getChildCount());
    }

    @Test
    public void leavingTheFileColourScreenShowsTheInterstitialOnceThenFinishes() {
        ChangeFileColorActivity offline = Robolectric.buildActivity(ChangeFileColorActivity.class).setup().get();
        assertTrue(app.interstitialReady);
        offline.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(offline.isFinishing());

        online();
        ChangeFileColorActivity screen = Robolectric.buildActivity(ChangeFileColorActivity.class).setup().get();
        // Offline the flag stays true and back just finishes; online, opening consumes the flag
        // and holds a loaded interstitialAd, and back must show it once, drop the reference and
        // set the flag true again.
        assertFalse(app.interstitialReady);
        assertNotNull(app.interstitialAd);
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(app.interstitialAd);
        assertTrue(app.interstitialReady);
    }

    @Test
    public void aLoadedBannerIsKeptUntilTheOrientationChangesAndTheFifthFailureStopsTheAsking() {
        AdView banner = new AdView(app);
        // The listener is attached to a banner built by hand, so its success and failure paths run
        // without any screen.
        banner.setAdListener(new AdaptiveBannerListener(app, app));
        banner.setAdSize(app.createAdSize());
        banner.setAdUnitId(app.getString(R.string.banner_help_feedback_small));
        banner.loadAd(null);
        // After a successful load the flag stays false, and a reset in the same orientation keeps
        // it false; only after the switch to landscape does the reset set it true.
        assertFalse(app.helpFeedbackSmallReady);
        app.resetScreenAdCounter(EnumScreens.HELP_FEEDBACK_SMALL, app);
        assertFalse(app.helpFeedbackSmallReady);
        RuntimeEnvironment.setQualifiers("land");
        app.resetScreenAdCounter(EnumScreens.HELP_FEEDBACK_SMALL, app);
        assertTrue(app.helpFeedbackSmallReady);

        // Without an ad unit id every load fails; the flag stays true through four failures and
        // turns false on the fifth.
        banner.setAdUnitId(null);
        for (int failure = 1; failure <= 4; failure++) {
            banner.loadAd(null);
            assertTrue(app.helpFeedbackSmallReady);
        }
        banner.loadAd(null);
        assertFalse(app.helpFeedbackSmallReady);
    }

    @Test
    public void theAdFlagsAreResetOnlyAfterTwentyMinutes() {
        String key = app.getString(R.string.key_keep_ads_refresh_latest_time);
        // 19 * 60 * 1000 = 1,140,000 ms is still inside the 20-minute window, so refreshExpiredAds
        // must leave both the flag and the stored time untouched.
        long nineteenMinutesAgo = System.currentTimeMillis() - 19 * 60 * 1000;
        PreferenceHelper.putLong(key, nineteenMinutesAgo);
        app.createSmallReady = false;
        app.refreshExpiredAds();
        assertFalse(app.createSmallReady);
        assertEquals(nineteenMinutesAgo, PreferenceHelper.getLong(key));

        // 21 minutes (1,260,000 ms) is past the window, so the flag becomes true and the stored
        // time is rewritten to a value later than the nineteen-minute one.
        PreferenceHelper.putLong(key, System.currentTimeMillis() - 21 * 60 * 1000);
        app.refreshExpiredAds();
        assertTrue(app.createSmallReady);
        assertTrue(PreferenceHelper.getLong(key) > nineteenMinutesAgo);
    }

    @Test
    public void aConnectivityChangeReachesTheServiceObserverAndComingBackChecksTheVersion() throws Exception {
        try (BackendServer backend = new BackendServer()) {
            // The backend URL is stored before the service is built, so the version check later in
            // this test is answered by this server; try-with-resources closes the server even when
            // an assertion fails.
            PreferenceHelper.putString(app.getString(R.string.key_url_system), backend.url());
            QRScannerService service = Robolectric.setupService(QRScannerService.class);
            List<EnumStatus> seen = new ArrayList<>();
            // Replacing the observer with seen::add records each status in the order it is
            // delivered.
            service.value = seen::add;
            online();
            // Connectivity is switched before each broadcast, and settle() runs after each one, so
            // the list must read exactly CONNECTED then DISCONNECTED with no duplicates.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            settle();
            offline();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            settle();
            assertEquals(List.of(EnumStatus.CONNECTED, EnumStatus.DISCONNECTED), seen);

            // A fresh Version and a false createSmallReady let the assertions show that coming
            // back to the foreground fetched the version from the backend and set the small-create
            // flag again.
            ServiceManager.Companion.getInstance().setLatestVersion(new Version());
            app.createSmallReady = false;
            awayAndBack();
            assertTrue(ServiceManager.Companion.getInstance().getLatestVersion().getHiddenRemoveSmallAds());
            assertTrue(app.createSmallReady);
        }
    }
}
