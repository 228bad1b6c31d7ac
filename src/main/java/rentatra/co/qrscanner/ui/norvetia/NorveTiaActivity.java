package rentatra.co.qrscanner.ui.norvetia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.activity.BaseActivity2;
import app.garravia.GarraViaClickListener;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.pro.ProVersionActivity;

/**
 * The premium popup: a locked design option is unlocked by watching rewarded ads, each lowering
 * the count shown; at zero the screen answers RESULT_OK with the option's view and index. Or the
 * pro screen.
 */
public class NorveTiaActivity extends BaseActivity2 {
    public static final String KEY_VIEW = "key_change_design_current_view";
    public static final String KEY_INDEX = "key_change_design_index";

    public RewardedAd rewardedAd;
    /** Loads still allowed after one fails. */
    public int retryCount = 3;
    /** Ads still to watch. */
    public int remainingAds = 3;
    private Binding binding;

    public static final class Binding {
        public final TextView watchItemAdsText;

        Binding(NorveTiaActivity activity) {
            watchItemAdsText = activity.findViewById(R.id.watchItemAdsText);
        }
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norvetia);
        binding = new Binding(this);
        binding.watchItemAdsText.setText(getString(R.string.watch_item_ads, remainingAds));
        findViewById(R.id.btnWatchAds).setOnClickListener(new GarraViaClickListener(1, this));
        findViewById(R.id.btnPro).setOnClickListener(v -> startActivity(new Intent(this, ProVersionActivity.class)));
        findViewById(R.id.btnClose).setOnClickListener(v -> finish());
        loadAd();
    }

    public void loadAd() {
        RewardedAd.load(this, getString(R.string.rewarded_design), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                rewardedAd = null;
                retryCount--;
            }
        });
    }

    /** After an ad: the option is unlocked once none remain, else the next ad is loaded. */
    public void onAdDismissed() {
        rewardedAd = null;
        if (remainingAds > 0) {
            loadAd();
            return;
        }
        Intent data = new Intent().putExtra(KEY_VIEW, getIntent().getStringExtra(KEY_VIEW)).putExtra(KEY_INDEX, getIntent().getIntExtra(KEY_INDEX, 0));
        setResult(RESULT_OK, data);
        finish();
    }
}
