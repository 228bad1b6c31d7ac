/*
 * Adapts MultiType's ItemViewBinder to two abstract hooks: onCreateViewHolder forwards to
 * createViewHolder and onBindViewHolder to bindViewHolderUI, so a subclass implements only those.
 */
package app.garravia;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * A MultiType binder whose holder is made by createViewHolder and bound by bindViewHolderUI.
 */
public abstract class ItemBinder extends ItemViewBinder<Object, RecyclerView.ViewHolder> {
    public abstract RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * The item arrives as Object, so a subclass must cast it to its own type.
     */
    public abstract void bindViewHolderUI(RecyclerView.ViewHolder holder, Object item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindViewHolderUI(holder, item);
    }
}
