package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row's holder; a holder that draws its item itself overrides bind.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position, Object item) {
    }
}
