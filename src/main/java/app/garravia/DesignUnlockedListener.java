package app.garravia;

import h6.Function1;
import i6.Lambda;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import v5.UnitHolder;

/**
 * The OK of the "design unlocked" dialog: the editor takes the option unlocked, the view's option
 * at index.
 */
public final class DesignUnlockedListener extends Lambda implements Function1 {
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
        return UnitHolder.INSTANCE;
    }
}
