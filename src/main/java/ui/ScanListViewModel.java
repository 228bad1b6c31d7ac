/*
 * A view model over EmptyModel that holds a raw list of items for the scan list.
 */
package ui;

import java.util.ArrayList;

import rentatra.co.qrscanner.model.EmptyModel;
import rentatra.co.qrscanner.viewmodel.BaseViewModel;

public final class ScanListViewModel extends BaseViewModel<EmptyModel> {
    public ArrayList items;

    /**
     * The list starts empty, not null.
     */
    public ScanListViewModel() {
        this.items = new ArrayList<>();
    }
}
