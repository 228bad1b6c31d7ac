/*
 * Static helpers that prepare the change-color screen of ChangeFileColorActivity. loadThemes
 * copies the theme list and current theme from the Theme singleton into the activity's view model
 * and marks the matching entry as checked. It then hands the list to the adapter on the spot and
 * redraws a sample QR code in the current color. setupAds fills the small and large ad slots,
 * builds and loads banners stored on the application object when their ready flags allow, and then
 * fires AdsLoadedCallback. Both methods need the activity's viewModel set first, because a missing
 * viewModel throws.
 */
package app.ui.filecolor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import android.view.View;
import android.view.ViewGroup;

import app.ads.NativeAdListener;
import app.ads.RewardedAdListener;

import adapter.BaseRecyclerAdapter;

import ads.AdsContainerManager;

import kotlin.jvm.functions.Function1;

import checks.NullChecks;
import jvm.FunctionBase;

import java.util.EnumMap;
import java.util.List;

import qrcode.util.QrUtils;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumScreens;
import rentatra.co.qrscanner.model.Theme;
import rentatra.co.qrscanner.ui.filecolor.ChangeFileColorActivity;

import app.auth.AppUtils;

import kotlin.Unit;

public final class ChangeFileColorHelper {
    /**
     * Fills viewModel.themes and viewModel.selectedTheme from the Theme singleton, then pushes
     * them to the screen, all on the calling thread.
     */
    public static final void loadThemes(ChangeFileColorActivity activity) {
        NullChecks.checkNotNullParameter("<this>", activity);
        ChangeFileColorViewModel viewModel = activity.viewModel;
        Theme theme = null;
        // An unset viewModel raises the uninitialized-property exception, so the code below can
        // rely on a non-null viewModel.
        if (viewModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Hands the themes to the adapter and redraws the sample QR code in the current color
        final class OnThemesLoaded extends FunctionBase implements Function1<Object, Object> {
            @Override
            public final Object invoke(Object data) {
                List list = (List) data;
                NullChecks.checkNotNullParameter("data", list);
                BaseRecyclerAdapter adapter = activity.adapter;
                // The adapter may not exist yet; in that case only the QR preview is refreshed.
                if (adapter != null) {
                    adapter.setItems(list);
                }
                try {
                    // Asks the encoder for a quiet-zone margin of 2 modules around the code.
                    EnumMap map = new EnumMap<>(EncodeHintType.class);
                    map.put(EncodeHintType.MARGIN, Integer.valueOf(2));
                    Theme current = Theme.Companion.getInstance();
                    Theme themeInfo;
                    if (current != null) {
                        themeInfo = current.getThemeInfo();
                    } else {
                        themeInfo = null;
                    }
                    // Encodes the fixed text "123" as a 250x250 QR bitmap in the current theme's
                    // primary dark color, or 0 when there is no theme; the bitmap is kept on the
                    // activity and shown in imgQrCode.
                    activity.bitmap = QrUtils.encodeBitmap(activity,
                            themeInfo != null ? themeInfo.getPrimaryDarkColor() : 0, "123",
                            BarcodeFormat.QR_CODE, 250, 250, map);
                    activity.getBinding().imgQrCode.setImageBitmap(activity.bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
            }

            public OnThemesLoaded() {
                super(1);
            }
        }

        OnThemesLoaded onThemesLoaded = new OnThemesLoaded();
        Theme.Companion companion = Theme.Companion;
        Theme instance = companion.getInstance();
        // Fails fast when the Theme singleton is absent, because its list is required; the later
        // getInstance call still tolerates null.
        NullChecks.checkNotNull(instance);
        viewModel.themes = instance.getList();
        Theme current = companion.getInstance();
        if (current != null) {
            theme = current.getThemeInfo();
        }
        viewModel.selectedTheme = theme;
        // With no current theme, the existing check flags are left unchanged. Otherwise each item
        // is flagged by id: for ids 1, 2, 3 and a current theme with id 2, only the second item
        // ends up checked and the other two are cleared.
        if (theme != null) {
            int size = viewModel.themes.size();
            for (int i = 0; i < size; i++) {
                Theme item = viewModel.themes.get(i);
                Theme selected = viewModel.selectedTheme;
                item.setCheck(selected != null && selected.getId() == viewModel.themes.get(i).getId());
            }
        }
        new Gson().toJson(viewModel.themes);
        // The callback runs straight away with the prepared list, not after an asynchronous load.
        onThemesLoaded.invoke(viewModel.themes);
    }

    /**
     * Wires up the screen's ad slots and starts banner loads; the pro check and the per-screen
     * hidden-ads checks decide which steps run.
     */
    public static final void setupAds(ChangeFileColorActivity activity) {
        NullChecks.checkNotNullParameter("<this>", activity);
        // Only non-pro users get an AdsContainerManager; for pro users adsContainer keeps whatever
        // value it already had.
        if (!AppUtils.isProVersion()) {
            activity.adsContainer = new AdsContainerManager(activity);
        }

        EnumScreens smallScreen = EnumScreens.CHANGE_COLOR_SMALL;
        // A hidden slot is collapsed with GONE so it takes no layout space; a visible slot
        // receives the container's small root view.
        if (AppUtils.isHiddenAds(smallScreen)) {
            activity.getBinding().smallAdsLayout.setVisibility(View.GONE);
        } else {
            ViewGroup smallAdsLayout = activity.getBinding().smallAdsLayout;
            AdsContainerManager adsContainer = activity.adsContainer;
            smallAdsLayout.addView(adsContainer != null ? adsContainer.getRootSmallAds() : null);
        }

        EnumScreens largeScreen = EnumScreens.CHANGE_COLOR_LARGE;
        if (AppUtils.isHiddenAds(largeScreen)) {
            activity.getBinding().largeAdsLayout.setVisibility(View.GONE);
        } else {
            ViewGroup largeAdsLayout = activity.getBinding().largeAdsLayout;
            AdsContainerManager adsContainer = activity.adsContainer;
            largeAdsLayout.addView(adsContainer != null ? adsContainer.getRootLargeAds() : null);
        }

        // When the application flags its interstitial as ready, another interstitial load is
        // requested for this activity.
        QRScannerApplication.InstanceHolder holder = QRScannerApplication.instanceHolder;
        if (holder.getInstance().interstitialReady) {
            holder.getInstance();
            holder.getInstance().loadInterstitialAd(activity, false);
        }

        // The small banner is built only when its ready flag is set, the small slot is not hidden
        // and the user is not pro. The new AdView replaces any earlier changeColorSmallBanner on
        // the application object.
        if (holder.getInstance().changeColorSmallReady) {
            holder.getInstance();
            holder.getInstance();
            if (!AppUtils.isHiddenAds(smallScreen) && !AppUtils.isProVersion()) {
                QRScannerApplication application = holder.getInstance();
                application.changeColorSmallBanner = new AdView(activity);
                AdSize adSize = application.createAdSize();
                AdView smallAdView = application.changeColorSmallBanner;
                if (smallAdView != null) {
                    smallAdView.setAdSize(adSize);
                }

                // The ad unit id string depends on the innovation-build check, and the unit id and
                // size are both set before loadAd runs.
                if (AppUtils.isInnovation()) {
                    smallAdView = application.changeColorSmallBanner;
                    if (smallAdView != null) {
                        smallAdView.setAdUnitId(application.getString(R.string.innovation_banner_change_color_small));
                    }
                } else {
                    smallAdView = application.changeColorSmallBanner;
                    if (smallAdView != null) {
                        smallAdView.setAdUnitId(application.getString(R.string.banner_change_color_small));
                    }
                }

                AdRequest adRequest = new AdRequest.Builder().build();
                smallAdView = application.changeColorSmallBanner;
                if (smallAdView != null) {
                    // The listener is attached before loadAd so it is already in place for the
                    // load's callbacks.
                    smallAdView.setAdListener(new RewardedAdListener(application, activity));
                }

                smallAdView = application.changeColorSmallBanner;
                if (smallAdView != null) {
                    smallAdView.loadAd(adRequest);
                }
            }
        }

        // Same steps as the small banner, gated on the large ready flag and the large slot, and
        // using a NativeAdListener.
        if (holder.getInstance().changeColorLargeReady) {
            holder.getInstance();
            holder.getInstance();
            if (!AppUtils.isHiddenAds(largeScreen) && !AppUtils.isProVersion()) {
                QRScannerApplication application = holder.getInstance();
                application.changeColorLargeBanner = new AdView(activity);
                // The large banner uses the fixed AdSize.MEDIUM_RECTANGLE rather than
                // application.createAdSize().
                AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                AdView largeAdView = application.changeColorLargeBanner;
                if (largeAdView != null) {
                    largeAdView.setAdSize(adSize);
                }

                if (AppUtils.isInnovation()) {
                    largeAdView = application.changeColorLargeBanner;
                    if (largeAdView != null) {
                        largeAdView.setAdUnitId(application.getString(R.string.innovation_banner_change_color_large));
                    }
                } else {
                    largeAdView = application.changeColorLargeBanner;
                    if (largeAdView != null) {
                        largeAdView.setAdUnitId(application.getString(R.string.banner_change_color_large));
                    }
                }

                AdRequest adRequest = new AdRequest.Builder().build();
                largeAdView = application.changeColorLargeBanner;
                if (largeAdView != null) {
                    largeAdView.setAdListener(new NativeAdListener(application, activity));
                }

                largeAdView = application.changeColorLargeBanner;
                if (largeAdView != null) {
                    largeAdView.loadAd(adRequest);
                }
            }
        }

        // The view model must be set before the callback runs; otherwise the
        // uninitialized-property exception is raised.
        if (activity.viewModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        AdsLoadedCallback callback = new AdsLoadedCallback(activity);
        holder.getInstance();
        // The callback is invoked at once with TRUE, without waiting for any of the ad loads above
        // to finish.
        callback.invoke(Boolean.TRUE);
    }
}
