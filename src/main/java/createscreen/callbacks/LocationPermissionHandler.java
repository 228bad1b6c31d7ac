package createscreen.callbacks;

import androidx.activity.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rentatra.co.qrscanner.ui.create.LocationActivity;

/**
 * Callback that ignores its argument and passes the activity to o_2.m.
 */
public final class LocationPermissionHandler extends Lambda implements Function1 {
    public final LocationActivity activity;

    @Override
    public final Object invoke(Object value) {
        o_2.m(activity);
        return Unit.INSTANCE;
    }

    public LocationPermissionHandler(LocationActivity activity) {
        super(1);
        this.activity = activity;
    }
}
