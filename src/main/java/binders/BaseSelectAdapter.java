package binders;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * A MultiType binder of one kind of the design editor's options.
 */
public abstract class BaseSelectAdapter extends ItemViewBinder<Object, RecyclerView.ViewHolder> {
}
