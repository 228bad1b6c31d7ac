/*
 * Kotlin one-argument callback for LocationActivity that opens the app's settings screen through
 * DeviceUtils and ignores the value it is invoked with.
 */
package createscreen.callbacks;

import app.util.DeviceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rentatra.co.qrscanner.ui.create.LocationActivity;

/**
 * Callback that ignores its argument and passes the activity to DeviceUtils.openAppSettings.
 */
public final class LocationPermissionHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final LocationActivity activity;

    @Override
    public final Object invoke(Object value) {
        DeviceUtils.openAppSettings(activity);
        return Unit.INSTANCE;
    }

    public LocationPermissionHandler(LocationActivity activity) {
        // 1 is the function's arity, as the Kotlin Lambda base class requires.
        super(1);
        this.activity = activity;
    }
}
