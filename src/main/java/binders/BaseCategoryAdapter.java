package binders;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * A MultiType binder of the design editor's category titles.
 */
public abstract class BaseCategoryAdapter extends ItemViewBinder<Object, RecyclerView.ViewHolder> {
}
