package adapters;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseViewHolder;

/**
 * A list adapter over items, each bound by its holder.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    public final LayoutInflater inflater;
    public final List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /** Shows these items in place of the ones before. */
    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(position, items.get(position));
    }
}
