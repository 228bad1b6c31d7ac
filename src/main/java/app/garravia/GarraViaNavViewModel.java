/*
 * Keeps a GarraViaViewModel reference and an items list that is empty right after construction.
 * The base view model is parameterized by ItemNavigation.
 */
package app.garravia;

import java.util.ArrayList;

import rentatra.co.qrscanner.model.ItemNavigation;
import rentatra.co.qrscanner.viewmodel.BaseViewModel;

public final class GarraViaNavViewModel extends BaseViewModel<ItemNavigation> {
    public final GarraViaViewModel designViewModel;
    public ArrayList items;

    public GarraViaNavViewModel(GarraViaViewModel garraViaViewModel) {
        this.designViewModel = garraViaViewModel;
        ReflectionHelper.kotlinClass(GarraViaNavViewModel.class).initialize();
        this.items = new ArrayList<>();
    }
}
