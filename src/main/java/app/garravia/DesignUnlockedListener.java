package app.garravia;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import kotlin.Unit;

/**
 * The OK of the "design unlocked" dialog: the editor takes the option unlocked, the view's option
 * at index.
 */
public final class DesignUnlockedListener extends Lambda<Object> implements Function1<Object, Object> {
    public final EnumView view;
    public final NewGarraViaActivity activity;
    public final int index;

    public DesignUnlockedListener(EnumView view, NewGarraViaActivity activity, int index) {
        super(1);
        this.view = view;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object invoke(Object dialog) {
        activity.applyOption(view, index);
        return Unit.INSTANCE;
    }
}
