/*
 * Recycler adapter that shows each Theme as a circular swatch, with a check mark on items whose
 * check flag is set. Each view holder records its bound position and attaches a
 * ThemeClickListener, which reports that position to the OnThemeClickListener given to the
 * constructor. The adapter itself never changes which theme is checked.
 */
package app.ui.filecolor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import checks.NullChecks;

import rentatra.co.qrscanner.common.view.CircleImageView;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.Theme;

public final class ThemeAdapter extends BaseRecyclerAdapter<Theme, BaseViewHolder<Theme>> {

    /**
     * Receives the position of a tapped theme; it may be null, in which case taps are ignored.
     */
    public final OnThemeClickListener listener;

    public interface OnThemeClickListener {
        void onThemeClick(int i);
    }

    public final class ThemeViewHolder extends BaseViewHolder<Theme> {
        public final CircleImageView themeImage;
        public final ImageView checkedImage;
        public final RelativeLayout rootLayout;
        /**
         * Set on every bind and read by ThemeClickListener when the row is tapped, so a recycled
         * holder reports its latest position.
         */
        public int position;

        /**
         * Each lookup is null-checked, so a theme_item layout missing imgTheme, imgChecked or
         * rlHome fails here with the lookup expression in the message.
         */
        public ThemeViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.imgTheme);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgTheme)", findViewById);
            this.themeImage = (CircleImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.imgChecked);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgChecked)", findViewById2);
            this.checkedImage = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.rlHome);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.rlHome)", findViewById3);
            this.rootLayout = (RelativeLayout) findViewById3;
        }

        @Override
        public final void bind(int position, Theme data) {
            Theme theme = data;
            this.position = position;
            // The theme's primary dark color value is passed as an image resource id to fill the
            // swatch.
            this.themeImage.setImageResource(theme.getPrimaryDarkColor());
            if (theme.isCheck()) {
                this.checkedImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the check mark's space reserved in the row
                // layout.
                this.checkedImage.setVisibility(View.INVISIBLE);
            }
            // A fresh listener is set on each bind; it reads holder.position at tap time instead
            // of capturing the position.
            this.rootLayout.setOnClickListener(new ThemeClickListener(ThemeAdapter.this, this));
        }
    }

    public ThemeAdapter(LayoutInflater inflater, Context context, OnThemeClickListener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public final BaseViewHolder<Theme> onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter("parent", parent);
        LayoutInflater inflater = this.inflater;
        NullChecks.checkNotNull(inflater);
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.theme_item, parent, false);
        NullChecks.checkNotNullExpressionValue("inflater!!.inflate(R.lay\u2026heme_item, parent, false)", itemView);
        return this.new ThemeViewHolder(itemView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
