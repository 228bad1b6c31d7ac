/*
 * Feeds HelpModel items to a RecyclerView through two row layouts. getItemViewType maps each
 * item's EnumAction to a view type, and onCreateViewHolder inflates the matching layout into a
 * holder. Each holder's bind fills the title and icon and attaches a click listener. That listener
 * calls the adapter's OnItemClickListener with the bound position. The item list and inflater come
 * from BaseRecyclerAdapter, and the context passed in is used only to load icon drawables.
 */
package app.help;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import checks.NullChecks;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumAction;
import rentatra.co.qrscanner.model.HelpModel;

public final class HelpAdapter extends BaseRecyclerAdapter<HelpModel, BaseViewHolder<HelpModel>> {

    public final Context context;
    /**
     * May be null; the click listeners check it and then ignore taps.
     */
    public final OnItemClickListener listener;

    /**
     * Implemented by the screen to react to a tapped row; it receives the adapter position
     * captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holder for every view type other than 1, in practice GUIDE_VIDEO rows: title, icon and a
     * clickable container, with no colour circle.
     */
    public final class CustomViewHolder extends BaseViewHolder<HelpModel> {
        public final AppCompatTextView titleView;
        public final ImageView iconView;
        public final RelativeLayout layout;

        /**
         * Each lookup is checked non-null, so a layout lacking one of these ids fails here at
         * creation rather than during binding.
         */
        public CustomViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvTitle);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.tvTitle)", findViewById);
            this.titleView = (AppCompatTextView) findViewById;
            View findViewById2 = view.findViewById(R.id.imgIcon);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgIcon)", findViewById2);
            this.iconView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.rlCustom);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.rlCustom)", findViewById3);
            this.layout = (RelativeLayout) findViewById3;
        }

        @Override
        public final void bind(int position, HelpModel item) {
            this.titleView.setText(item.getTitle());
            ImageView imageView = this.iconView;
            Context context = HelpAdapter.this.context;
            // item.getIcon() must be a drawable resource id, resolved through the adapter's
            // context.
            Drawable drawable = ContextCompat.getDrawable(context,
                    item.getIcon());
            imageView.setImageDrawable(drawable);
            RelativeLayout relativeLayout = this.layout;
            HelpAdapter helpAdapter = HelpAdapter.this;
            // A new listener is made on every bind, so the captured position follows view
            // recycling; kind 0 routes the tap to this adapter's listener.
            relativeLayout.setOnClickListener(
                    new CustomItemClickListener(helpAdapter, position, 0));
        }
    }

    /**
     * Holder for view type 1, used for every action except GUIDES_VIDEO; it adds a coloured circle
     * image.
     */
    public final class StandardViewHolder extends BaseViewHolder<HelpModel> {
        public final AppCompatTextView titleView;
        public final ImageView iconView;
        public final ImageView circleView;
        public final RelativeLayout layout;

        public StandardViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tvStandardTitle);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.tvStandardTitle)",
                    findViewById);
            this.titleView = (AppCompatTextView) findViewById;
            View findViewById2 = view.findViewById(R.id.imgStandardIcon);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgStandardIcon)",
                    findViewById2);
            this.iconView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.imgStandardCircle);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgStandardCircle)",
                    findViewById3);
            this.circleView = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.rlStandard);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.rlStandard)",
                    findViewById4);
            this.layout = (RelativeLayout) findViewById4;
        }

        @Override
        public final void bind(int position, HelpModel item) {
            this.titleView.setText(item.getTitle());
            ImageView imageView = this.iconView;
            Context context = HelpAdapter.this.context;
            Drawable drawable = ContextCompat.getDrawable(
                    context, item.getIcon());
            imageView.setImageDrawable(drawable);
            // getColor() is passed as an image resource id, not a colour value, so it must name a
            // drawable.
            this.circleView.setImageResource(item.getColor());
            RelativeLayout relativeLayout = this.layout;
            HelpAdapter helpAdapter = HelpAdapter.this;
            // Same routing as the custom row, through StandardItemClickListener with kind 0.
            relativeLayout.setOnClickListener(
                    new StandardItemClickListener(helpAdapter, position, 0));
        }
    }

    /**
     * The inflater goes to the base class, and onCreateViewHolder reads it as this.inflater, so it
     * must be non-null by the time rows are created.
     */
    public HelpAdapter(LayoutInflater layoutInflater,
                       Context context, OnItemClickListener listener) {
        super(layoutInflater);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only two types come out: a GUIDES_VIDEO item yields 2 and any other action yields 1. A
        // position outside the list throws from items.get.
        return this.items.get(position).getType() ==
                EnumAction.GUIDES_VIDEO ? 2 : 1;
    }

    @Override
    public final BaseViewHolder<HelpModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<HelpModel> customViewHolder;
        NullChecks.checkNotNullParameter("parent", parent);
        // Type 1 gets the standard layout; every other value, including 2, falls through to the
        // custom layout.
        if (viewType == 1) {
            LayoutInflater layoutInflater =
                    this.inflater;
            NullChecks.checkNotNull(layoutInflater);
            View inflate = layoutInflater.inflate(
                    R.layout.help_item_standard,
                    parent, false);
            NullChecks.checkNotNullExpressionValue(
                    "inflater!!.inflate(R.lay\u2026_standard, parent, false)", inflate);
            customViewHolder = new StandardViewHolder(inflate);
        } else {
            LayoutInflater layoutInflater2 = this.inflater;
            NullChecks.checkNotNull(layoutInflater2);
            View inflate2 = layoutInflater2.inflate(
                    R.layout.help_item_custom, parent, false);
            NullChecks.checkNotNullExpressionValue(
                    "inflater!!.inflate(R.lay\u2026em_custom, parent, false)",
                    inflate2);
            customViewHolder = new CustomViewHolder(inflate2);
        }
        return customViewHolder;
    }
}
