/*
 * Shows category titles in a RecyclerView. onCreateViewHolder inflates item_category into a
 * CategoryViewHolder that keeps the title TextView, and onBindViewHolder writes a CategoryItem's
 * title into it.
 */
package app.garravia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binders.BaseCategoryAdapter;
import checks.NullChecks;
import rentatra.co.qrscanner.free.innovation.R;

public final class CategoryAdapter extends BaseCategoryAdapter {
    /**
     * Static, so it holds no reference to the adapter; it only keeps the title view it found once
     * at creation.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            // item_category must
            // contain a view with that id.
            View view = itemView.findViewById(R.id.title);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.title)", (Object)view);
            this.nameView = (TextView) view;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        NullChecks.checkNotNullParameter("parent", (Object)parent);
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.item_category, parent, false);
        NullChecks.checkNotNullExpressionValue("inflater.inflate(R.layou\u2026_category, parent, false)", (Object)view);
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts require items to be CategoryItem and holders to come from this adapter's
        // onCreateViewHolder; anything else throws ClassCastException.
        CategoryItem categoryItem = (CategoryItem)item;
        CategoryViewHolder viewHolder = (CategoryViewHolder)holder;
        NullChecks.checkNotNullParameter("holder", (Object)viewHolder);
        NullChecks.checkNotNullParameter("item", (Object)categoryItem);
        viewHolder.nameView.setText(categoryItem.title);
    }
}
