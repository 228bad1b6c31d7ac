/*
 * Bridges three callback interfaces to three activities. A rewarded-ad callback lowers the ad
 * counter on a NorveTiaActivity and redraws its label. An activity-result callback reads a design
 * index and view name from the returned intent and opens an unlock dialog on a
 * NewGarraViaActivity. A validation callback checks input text against the barcode type chosen in
 * a BarcodeActivity.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.zxing.BarcodeFormat;

import java.util.Arrays;

import app.garravia.DesignUnlockedListener;




import app.dialog.AppDialog;


import qrcode.util.QrUtils;

import util.ResourceStrings;

import extensions.BarcodeFormatChecker;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;
import rentatra.co.qrscanner.ui.norvetia.NorveTiaActivity;

/**
 * One class serves several unrelated callback interfaces, and each method casts target to the type
 * its caller supplied, so a mismatched target fails with ClassCastException. kind is not read.
 */
public final class MultiCallback implements ActivityResultCallback, SimpleCustomValidation, OnUserEarnedRewardListener {
    public final Object target;
    public final int kind;
    public MultiCallback(int i,Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void onUserEarnedReward(final RewardItem rewardItem) {
        NorveTiaActivity activity = (NorveTiaActivity)this.target;
        // The decrement happens before formatting, so a counter of 3 displays 2.
        activity.remainingAds--;
        TextView textView = activity.getBinding().watchItemAdsText;
        // Wrapping the counter in a one-element array makes it the sole argument for the format
        // string's placeholder.
        Object[] copy = Arrays.copyOf(new Object[]{activity.remainingAds}, 1);
        String format = String.format(ResourceStrings.getString(R.string.watch_item_ads), copy);
        textView.setText(format);
    }

    @Override
    public void onActivityResult(Object obj) {
        final NewGarraViaActivity activity = (NewGarraViaActivity)this.target;
        final ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; a cancelled or any other result shows no dialog.
        if (result.getResultCode() == -1) {
            final Intent o = result.getData();
            int index = 0;
            if (o != null) {
                // A missing extra or null intent leaves the index at 0.
                index = o.getIntExtra("key_change_design_index", 0);
            }
            final Intent o2 = result.getData();
            String currentView;
            // Falls back to "LOGO" when either the intent or the extra is absent.
            if (o2 == null || (currentView = o2.getStringExtra("key_change_design_current_view")) == null) {
                currentView = "LOGO";
            }
            // valueOf throws IllegalArgumentException if the extra holds a name that is not an
            // EnumView constant.
            final EnumView value = EnumView.valueOf(currentView);
            final AppDialog dialog = new AppDialog(activity);
            AppDialog.setTitle(dialog, R.string.alert, null, 2);
            AppDialog.setMessage(dialog, R.string.new_design_unlocked, null, 6);
            AppDialog.setPositiveButton(dialog, R.string.ok, new DesignUnlockedListener(value, activity, index), 2);
            dialog.show();
        }
    }
    @Override
    public boolean compare(String it) {
        final BarcodeActivity activity = (BarcodeActivity)this.target;
        final String b = it;
        boolean b2 = true;
        // Only Data Matrix input is checked; every other barcode type passes with true.
        if (activity.getViewModel().getMType() == BarcodeFormat.DATA_MATRIX) {
            // Returns false if the format checker finds the text invalid or TextChecks rejects it,
            // otherwise true.
            b2 = (!BarcodeFormatChecker.isValid(app.auth.AppUtils.INSTANCE, b, BarcodeFormat.DATA_MATRIX) || TextChecks.isRejected(b) ? false : b2);
        }
        return b2;

    }
}
