package app.help;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rentatra.co.qrscanner.model.EmptyModel;
import rentatra.co.qrscanner.model.HelpModel;
import rentatra.co.qrscanner.viewmodel.BaseViewModel;

public final class HelpViewModel extends BaseViewModel<EmptyModel> {
    /**
     * The list is public and mutable. It starts empty, never null.
     */
    public ArrayList<HelpModel> items = new ArrayList<>();

    /** The screen's data is at hand at once, so onLoaded is told so right away. */
    public final void doLoad(Function1<? super Boolean, Unit> onLoaded) {
        onLoaded.invoke(true);
    }
}
