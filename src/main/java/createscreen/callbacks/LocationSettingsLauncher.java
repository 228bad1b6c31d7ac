/*
 * Kotlin one-argument callback that starts the system location-source settings screen from the
 * given LocationActivity; its argument is ignored.
 */
package createscreen.callbacks;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rentatra.co.qrscanner.ui.create.LocationActivity;

/**
 * Opens the system Location settings screen.
 */
public final class LocationSettingsLauncher extends Lambda<Object> implements Function1<Object, Object> {
    public final LocationActivity activity;

    @Override
    public final Object invoke(Object value) {
        // The action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS; the intent
        // is started from an activity, so it needs no new-task flag.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public LocationSettingsLauncher(LocationActivity activity) {
        super(1);
        this.activity = activity;
    }
}
