package app.help;

import java.util.ArrayList;

import rentatra.co.qrscanner.model.EmptyModel;
import rentatra.co.qrscanner.model.HelpModel;
import rentatra.co.qrscanner.viewmodel.BaseViewModel;

public final class HelpViewModel extends BaseViewModel<EmptyModel> {
    /**
     * The list is public and mutable. It starts empty, never null.
     */
    public ArrayList<HelpModel> items = new ArrayList<>();
}
