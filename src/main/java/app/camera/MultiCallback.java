package app.camera;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.ads.zzcdu;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.garravia.DesignUnlockedListener;

import cameracore.CameraInstance;

import cameraimpl.DeferrableSurface;
import cameraimpl.SessionConfig;
import cameraimpl.SessionProcessorSurface;
import cameraimpl.TextChecks;

import checks.Preconditions;

import dialog.ActivityEvent;

import mapping.MappingFunction;

import qrcode.util.QrUtils;

import utils.ContextUtils;
import utils.ResourceStrings;

import validation.BarcodeFormatChecker;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;
import rentatra.co.qrscanner.ui.norvetia.NorveTiaActivity;

/**
 * One class serves several unrelated callback interfaces, and each method casts target to the type
 * its caller supplied, so a mismatched target fails with ClassCastException. Only apply reads
 * kind: 0 expects a ProcessingCaptureSession and any other value a Context.
 */
public final class MultiCallback implements MappingFunction, Deferred.DeferredHandler, ActivityResultCallback, SimpleCustomValidation, OnUserEarnedRewardListener {
    public final Object target;
    public final int kind;
    public MultiCallback(int i,Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void a(final zzcdu rewardItem) {
        NorveTiaActivity this$0 = (NorveTiaActivity)this.target;
        zzcdu item = rewardItem;
        item.a();
        item.b();
        this$0.remainingAds--;
        TextView textView = this$0.getBinding().watchItemAdsText;
        // The one-element array is the varargs for String.format, holding the count after the
        // decrement; with remainingAds at 3 the label is formatted with 2.
        Object[] copy = Arrays.copyOf(new Object[]{this$0.remainingAds}, 1);
        String format = String.format(ResourceStrings.getString(R.string.watch_item_ads), copy);
        textView.setText(format);
    }

    @Override
    public Object apply(Object p0) {
        switch (kind){
            case 0:
                final ProcessingCaptureSession this$0 = (ProcessingCaptureSession)this.target;
                final CaptureSession builder = this$0.captureSession;
                // Starting the processor session is only allowed from state 2; any other state
                // throws IllegalArgumentException before anything is started.
                Preconditions.checkArgument(this$0.state == 2, "Invalid state state:" + androidx.activity.l_2.i(this$0.state));
                final List<DeferrableSurface> c = this$0.processorConfig.getSurfaces();
                ArrayList<SessionProcessorSurface> list = new ArrayList<SessionProcessorSurface>();
                for (final DeferrableSurface surface : c) {
                    // Every processor surface must be a SessionProcessorSurface; the first one
                    // that is not aborts here, before onSessionStarted runs and before the state
                    // changes.
                    Preconditions.checkArgument(surface instanceof SessionProcessorSurface, "Surface must be SessionProcessorSurface");
                    list.add((SessionProcessorSurface)surface);
                }
                new RequestProcessor(builder, list);
                this$0.sessionProcessor.onSessionStarted();
                // The state moves to 3 before the deferred config and capture requests are
                // replayed, so those calls run against the started session.
                this$0.state = 3;
                final SessionConfig pending = this$0.pendingConfig;
                if (pending != null) {
                    this$0.setSessionConfig(pending);
                }
                if (this$0.pendingCaptureConfigs != null) {
                    this$0.issueCaptureRequests(this$0.pendingCaptureConfigs);
                    // Cleared after issuing so the same queued requests are not sent a second
                    // time.
                    this$0.pendingCaptureConfigs = null;
                }
                return null;
            default:
                Context context = (Context)this.target;
                CameraInstance cameraConfig = (CameraInstance) p0;
                // Stores the camera instance on the shared provider and returns that same provider
                // object.
                ProcessCameraProvider f = ProcessCameraProvider.f;
                f.e = cameraConfig;
                ContextUtils.getApplicationContext(context);
                return f;
        }
    }
    @Override
    public void onActivityResult(Object obj) {
        final NewGarraViaActivity this$0 = (NewGarraViaActivity)this.target;
        final ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; any other result code shows no dialog.
        if (result.n == -1) {
            final Intent o = result.o;
            int index = 0;
            if (o != null) {
                index = o.getIntExtra("key_change_design_index", 0);
            }
            final Intent o2 = result.o;
            String currentView;
            // With no intent the index falls back to 0 and the view to "LOGO"; EnumView.valueOf
            // throws IllegalArgumentException if the extra names no EnumView constant.
            if (o2 == null || (currentView = o2.getStringExtra("key_change_design_current_view")) == null) {
                currentView = "LOGO";
            }
            final EnumView value = EnumView.valueOf(currentView);
            final ActivityEvent activityEvent = new ActivityEvent(this$0);
            ActivityEvent.setTitle(activityEvent, R.string.alert, null, 2);
            ActivityEvent.setMessage(activityEvent, R.string.new_design_unlocked, null, 6);
            ActivityEvent.setPositiveButton(activityEvent, R.string.ok, new DesignUnlockedListener(value, this$0, index), 2);
            activityEvent.show();
        }
    }
    @Override
    public void handle(Provider p0) {
        CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = (CrashlyticsNativeComponentDeferredProxy)this.target;
        Logger.b.b("Crashlytics native component now available.", null);
        // Runs once the deferred provider becomes available and stores its native component in the
        // proxy.
        crashlyticsNativeComponentDeferredProxy.b.set((CrashlyticsNativeComponent)p0.get());
    }

    @Override
    public boolean compare(String it) {
        final BarcodeActivity this$0 = (BarcodeActivity)this.target;
        final String b = it;
        boolean b2 = true;
        // Only DATA_MATRIX content is checked, and every other format accepts any string.
        // DATA_MATRIX content fails if it is invalid for that format or rejected by TextChecks.
        if (this$0.getViewModel().getMType() == BarcodeFormat.DATA_MATRIX) {
            b2 = (!BarcodeFormatChecker.isValidContent(QrUtils.INSTANCE, b, BarcodeFormat.DATA_MATRIX) || TextChecks.isRejected(b) ? false : b2);
        }
        return b2;

    }
}
