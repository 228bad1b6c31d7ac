package j4;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemBinder whose holder is made by k and bound by e.
 */
public abstract class b_2 extends ItemBinder {
    public abstract RecyclerView.ViewHolder k(LayoutInflater inflater, ViewGroup parent);

    public abstract void e(RecyclerView.ViewHolder holder, Object item);

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return k(inflater, parent);
    }

    @Override
    public void bindViewHolderUI(RecyclerView.ViewHolder holder, Object item) {
        e(holder, item);
    }
}
