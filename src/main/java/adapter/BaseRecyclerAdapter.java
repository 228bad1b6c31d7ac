package adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of one type, bound by the holder of each row.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    public LayoutInflater inflater;
    public List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /** Shows [items] in place of the rows before. */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(position, items.get(position));
    }
}
