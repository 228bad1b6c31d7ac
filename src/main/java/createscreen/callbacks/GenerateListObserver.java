/*
 * Turns each emitted list of code types into recycler cells, one GenerateItem per entry in list
 * order, with the owning fragment as each item's tap listener, and replaces the recycler's
 * contents with them.
 */
package createscreen.callbacks;

import androidx.lifecycle.Observer;

import app.ui.binding.FrameSimpleRecyclerBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rentatra.co.qrscanner.model.QRCodeType;

/**
 * Observer for LiveData<List<QRCodeType>> in GenerateFragment.
 */
public final class GenerateListObserver implements Observer {
    public final GenerateFragment fragment;

    @Override
    public final void onChanged(Object o) {
        // Expects a non-null list of QRCodeType; an empty list leaves the recycler with no cells.
        List items = (List) o;

        ArrayList listCells = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            QRCodeType qrCodeType = (QRCodeType) iterator.next();
            GenerateItem item = new GenerateItem(qrCodeType);
            item.listener = fragment;
            listCells.add(item);
        }

        FrameSimpleRecyclerBinding binding = fragment.binding;
        // Old cells are removed first, so each emission replaces the list rather than appending to
        // it; this needs fragment.binding, which createView sets.
        binding.simpleRecyclerView.removeAllCells();
        fragment.binding.simpleRecyclerView.addCells(listCells);
    }

    public GenerateListObserver(GenerateFragment fragment) {
        this.fragment = fragment;
    }
}
