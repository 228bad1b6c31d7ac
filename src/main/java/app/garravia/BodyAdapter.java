/*
 * Binds BodyModel items into a RecyclerView of tinted icon squares and records which body the user
 * picked. onCreateViewHolder inflates body_square_item into a BodyViewHolder, whose constructor
 * attaches a BodyClickListener. onBindViewHolder fills one of the two layouts inside that item and
 * hides the other. A click goes through BodyClickListener, which empties selectedItems, adds the
 * clicked model and passes the position to listener. selectedItems is the caller's own set, stored
 * by reference, so the caller sees each change.
 */
package app.garravia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;
import java.util.TreeSet;

import app.base.BaseViewHolder;
import binders.BaseSelectAdapter;
import storage.StorageUtils;
import checks.NullChecks;
import app.util.DrawableUtils;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.BodyModel;
import rentatra.co.qrscanner.model.EnumGarraViaType;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import app.auth.AppUtils;
import app.auth.AppConstants;

public final class BodyAdapter extends BaseSelectAdapter {
    /**
     * Receives the adapter position of a clicked item; BodyClickListener calls it only while the
     * holder still has a binding position.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Holds both layouts of one item: the plain one (squareView, viewSelected) and the locked one
     * (squareVipView, viewSelectedVip, imgCircleCodeStatus). onBindViewHolder shows exactly one of
     * layoutBodyItem and layoutBodyVipItem.
     */
    public final class BodyViewHolder extends BaseViewHolder<BodyModel> {

        public final ImageView squareView;

        public final ImageView squareVipView;

        public final View viewSelected;

        public final View viewSelectedVip;

        public final ImageView imgCircleCodeStatus;

        public final View layoutBodyItem;

        public final View layoutBodyVipItem;

        /**
         * Model last bound to this holder, set in both branches of onBindViewHolder;
         * BodyClickListener throws if it is still null when the item is clicked.
         */
        public BodyModel square;

        public BodyViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.imgIcon);
            // Each lookup is checked at once, so a layout that lacks an id fails here with that id
            // in the message rather than later on a cast or a null access.
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgIcon)", (Object)view);
            this.squareView = (ImageView) view;
            View imageVip = itemView.findViewById(R.id.imgIconVip);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgIconVip)", (Object)imageVip);
            this.squareVipView = (ImageView) imageVip;
            View selectView = itemView.findViewById(R.id.viewSelected);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.viewSelected)", (Object)selectView);
            this.viewSelected = selectView;
            View selectViewVip = itemView.findViewById(R.id.viewSelectedVip);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.viewSelectedVip)", (Object)selectViewVip);
            this.viewSelectedVip = selectViewVip;
            View codeStatus = itemView.findViewById(R.id.imgCircleCodeStatus);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgCircleCodeStatus)", (Object)codeStatus);
            this.imgCircleCodeStatus = (ImageView) codeStatus;
            View bodyItem = itemView.findViewById(R.id.layoutBodyItem);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.layoutBodyItem)", bodyItem);
            this.layoutBodyItem = bodyItem;
            View vipItem = itemView.findViewById(R.id.layoutBodyVipItem);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.layoutBodyVipItem)", vipItem);
            this.layoutBodyVipItem = vipItem;
            // One listener per holder, created once; it reads square at click time, so rebinding
            // the holder to another model needs no new listener.
            itemView.setOnClickListener(new BodyClickListener(this, BodyAdapter.this));
        }
    }

    /**
     * Shared with the caller by reference; BodyClickListener keeps at most one element in it.
     * Because the constructor takes a TreeSet, BodyModel must be comparable under that set's
     * ordering, or add throws ClassCastException.
     */
    public final Set<BodyModel> selectedItems;
    public final Context context;
    /**
     * May be null; BodyClickListener checks it before calling.
     */
    public final BodyAdapter.OnItemClickListener listener;

    public BodyAdapter(TreeSet selectedItems, Context context, NewGarraViaActivity.OnBodyClickListener listener) {
        super();
        // Only context is checked; selectedItems and listener are stored exactly as given.
        NullChecks.checkNotNullParameter("context", (Object)context);
        this.selectedItems = selectedItems;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        NullChecks.checkNotNullParameter("parent", (Object)parent);
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.body_square_item, parent, false);
        NullChecks.checkNotNullExpressionValue("inflater.inflate(R.layou\u2026uare_item, parent, false)", (Object)view);
        return new BodyViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Holder and item arrive untyped; both casts assume holders made by onCreateViewHolder
        // here and BodyModel items.
        BodyAdapter.BodyViewHolder viewHolder = (BodyAdapter.BodyViewHolder)holder;
        BodyModel model = (BodyModel)item;
        NullChecks.checkNotNullParameter("holder", (Object)viewHolder);
        NullChecks.checkNotNullParameter("item", (Object)model);
        EnumGarraViaType enumGarraViaType = model.getEnumGarraViaType();
        EnumGarraViaType type = EnumGarraViaType.NORMAL;
        // 4 is View.INVISIBLE, so an unselected item keeps the space of its selection marker; the
        // 0 used below is View.VISIBLE.
        int hiddenVisibility = 4;
        // Non-normal bodies use the locked layout unless the user is VIP
        if (enumGarraViaType != type) {
            AppUtils.instance.getClass();
            // Example: a non-NORMAL body takes this branch and returns early when isProVersion()
            // is false. When it is true, the same body falls through to the plain layout below, as
            // every NORMAL body does.
            if (!AppUtils.isProVersion()) {
                viewHolder.square = model;
                ImageView squareVipView = viewHolder.squareVipView;
                Context context = this.context;
                int iconResource = StorageUtils.getIconRes(model.getEnumIcon());
                squareVipView.setImageDrawable(ContextCompat.getDrawable(context, iconResource));
                Drawable drawable = viewHolder.squareVipView.getDrawable();
                NullChecks.checkNotNullExpressionValue("holder.squareVipView.drawable", (Object)drawable);
                String tintColorHex = model.getTintColorHex();
                // A null tint hex falls back to AppConstants.DEFAULT_COLOR, and a non-null one is
                // parsed by StorageUtils.toColorInt. The tint acts on the drawable just set, so it
                // has to run after setImageDrawable.
                DrawableUtils.tint(drawable, tintColorHex != null ? StorageUtils.toColorInt(tintColorHex) : AppConstants.DEFAULT_COLOR);
                // The highlight follows model.isSelected(); binding never reads selectedItems.
                viewHolder.viewSelectedVip.setVisibility(model.isSelected() ? 0 : hiddenVisibility);
                viewHolder.imgCircleCodeStatus.setImageResource(R.color.black);
                // Both visibilities are set on every bind, because a recycled holder may last have
                // shown the other layout.
                viewHolder.layoutBodyVipItem.setVisibility(View.VISIBLE);
                viewHolder.layoutBodyItem.setVisibility(View.GONE);
                return;
            }
        }
        viewHolder.square = model;
        ImageView squareView = viewHolder.squareView;
        Context context = this.context;
        int iconResource = StorageUtils.getIconRes(model.getEnumIcon());
        squareView.setImageDrawable(ContextCompat.getDrawable(context, iconResource));
        Drawable drawable = viewHolder.squareView.getDrawable();
        NullChecks.checkNotNullExpressionValue("holder.squareView.drawable", (Object)drawable);
        String tintColorHex = model.getTintColorHex();
        DrawableUtils.tint(drawable, tintColorHex != null ? StorageUtils.toColorInt(tintColorHex) : AppConstants.DEFAULT_COLOR);
        viewHolder.viewSelected.setVisibility(model.isSelected() ? 0 : hiddenVisibility);
        viewHolder.layoutBodyVipItem.setVisibility(View.GONE);
        viewHolder.layoutBodyItem.setVisibility(View.VISIBLE);
    }
}
