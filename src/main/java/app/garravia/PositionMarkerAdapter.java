/*
 * Fills a RecyclerView list with position-marker choices. Each row inflates one layout that
 * contains both a standard variant and a VIP variant. Binding shows one variant, sets and tints
 * the marker icon, and shows the selection mark. Each view holder registers a click listener that
 * makes the tapped item the only member of the shared selected set and notifies the listener. The
 * creating screen passes in the set and the listener.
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

import app.auth.AppConstants;
import app.auth.AppUtils;
import app.base.BaseViewHolder;
import storage.StorageUtils;
import app.util.DrawableUtils;
import checks.NullChecks;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumGarraViaType;
import rentatra.co.qrscanner.model.PositionMarkerModel;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;

public final class PositionMarkerAdapter extends ItemBinder {

    /**
     * Holds the selection that click handling writes to. It is built from a TreeSet, so duplicates
     * and order follow that set's comparison, not equals.
     */
    public final Set<PositionMarkerModel> selectedItems;
    public final Context context;
    /**
     * May be null; the click listener checks for null before calling it.
     */
    public final OnPositionSelectedListener listener;

    public interface OnPositionSelectedListener {

        /**
         * Receives the adapter position of the tapped row, read from the holder at click time.
         */
        void onPositionSelected(int position);
    }

    @Override
    public void bindViewHolderUI(RecyclerView.ViewHolder holder, Object data) {
        PositionMarkerViewHolder viewHolder = (PositionMarkerViewHolder) holder;
        PositionMarkerModel item = (PositionMarkerModel) data;
        NullChecks.checkNotNullParameter("holder", viewHolder);
        NullChecks.checkNotNullParameter("item", item);
        // Non-NORMAL items get the VIP variant only when the user is not on the pro version.
        // NORMAL items, and every item for pro users, fall through to the standard variant below.
        if ((item.getEnumGarraViaType() != EnumGarraViaType.NORMAL)) {
            // Non-normal designs get the VIP layout for non-premium users
            if (!AppUtils.isProVersion()) {
                // The bound item is kept on the holder so the click listener can read it later.
                viewHolder.square = item;
                ImageView vipView = viewHolder.squareVipView;
                Context vipContext = this.context;
                vipView.setImageDrawable(ContextCompat.getDrawable(vipContext, StorageUtils.getIconRes(item.getEnumIcon())));
                Drawable vipDrawable = viewHolder.squareVipView.getDrawable();
                NullChecks.checkNotNullExpressionValue("holder.squareVipView.drawable", vipDrawable);
                String vipTintColorHex = item.getTintColorHex();
                // Tints the drawable read back from the view, using the item's hex parsed to an
                // int, or the app default color when the item has no hex.
                DrawableUtils.tint(
                        vipDrawable,
                        vipTintColorHex != null
                                ? StorageUtils.toColorInt(vipTintColorHex)
                                : AppConstants.DEFAULT_COLOR
                );
                // INVISIBLE, unlike GONE, keeps the mark's space, so the row does not change size
                // as the selection moves.
                viewHolder.viewSelectedVip.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                // Only this branch sets the status circle; the standard branch leaves whatever
                // image the view already has.
                viewHolder.imgCircleCodeStatus.setImageResource(R.color.black);
                // Exactly one variant is visible after binding. Returning here stops the standard
                // branch below from overriding these visibility settings.
                viewHolder.layoutPositionMarkerVipItem.setVisibility(View.VISIBLE);
                viewHolder.layoutPositionMarkerItem.setVisibility(View.GONE);
                return;
            }
        }
        // Repeats the VIP steps on the standard views; it has no status-circle step.
        viewHolder.square = item;
        ImageView imageView = viewHolder.squareView;
        Context context = this.context;
        imageView.setImageDrawable(ContextCompat.getDrawable(context, StorageUtils.getIconRes(item.getEnumIcon())));
        Drawable drawable = viewHolder.squareView.getDrawable();
        NullChecks.checkNotNullExpressionValue("holder.squareView.drawable", drawable);
        String tintColorHex = item.getTintColorHex();
        DrawableUtils.tint(
                drawable,
                tintColorHex != null
                        ? StorageUtils.toColorInt(tintColorHex)
                        : AppConstants.DEFAULT_COLOR
        );
        viewHolder.viewSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        viewHolder.layoutPositionMarkerVipItem.setVisibility(View.GONE);
        viewHolder.layoutPositionMarkerItem.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        NullChecks.checkNotNullParameter("parent", parent);
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the layout params from the XML are applied.
        View itemView = inflater.inflate(R.layout.position_marker_square_item, parent, false);
        NullChecks.checkNotNullExpressionValue("inflater.inflate(R.layou\u2026uare_item, parent, false)", itemView);
        return new PositionMarkerViewHolder(itemView);
    }

    /**
     * The listener parameter is declared as the design screen's listener class but stored as
     * OnPositionSelectedListener, so that class must implement the interface.
     */
    public PositionMarkerAdapter(
            TreeSet<PositionMarkerModel> selectedItems,
            Context context,
            NewGarraViaActivity.PositionMarkerSelectListener listener) {
        // Only context is checked here. The click listener calls clear on selectedItems without a
        // null check, so it must not be null.
        NullChecks.checkNotNullParameter("context", context);
        this.selectedItems = selectedItems;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Looks up the views of both variants once, when the row is created.
     */
    public final class PositionMarkerViewHolder  extends BaseViewHolder<PositionMarkerModel> {

        public final ImageView imgCircleCodeStatus;
        /**
         * Holds the last item bound to this holder. It is null until the first bind, and a click
         * before then throws an uninitialized-property exception.
         */
        public PositionMarkerModel square;
        public final View viewSelected;
        public final ImageView squareView;
        public final View layoutPositionMarkerItem;
        public final View layoutPositionMarkerVipItem;
        public final View viewSelectedVip;
        public final ImageView squareVipView;

        public PositionMarkerViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.imgIcon);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgIcon)", view);
            this.squareView = (ImageView) view;
            View view2 = itemView.findViewById(R.id.imgIconVip);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgIconVip)", view2);
            this.squareVipView = (ImageView) view2;
            View view3 = itemView.findViewById(R.id.viewSelected);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.viewSelected)", view3);
            this.viewSelected = view3;
            View view4 = itemView.findViewById(R.id.viewSelectedVip);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.viewSelectedVip)", view4);
            this.viewSelectedVip = view4;
            View view5 = itemView.findViewById(R.id.imgCircleCodeStatus);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgCircleCodeStatus)", view5);
            this.imgCircleCodeStatus = (ImageView) view5;
            View view6 = itemView.findViewById(R.id.layoutPositionMarkerItem);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.\u2026layoutPositionMarkerItem)", view6);
            this.layoutPositionMarkerItem = view6;
            View view7 = itemView.findViewById(R.id.layoutPositionMarkerVipItem);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.\u2026outPositionMarkerVipItem)", view7);
            this.layoutPositionMarkerVipItem = view7;
            // One listener is created per holder. It reads square and the position at click time,
            // so it follows whatever item the holder was most recently bound to.
            itemView.setOnClickListener(new PositionMarkerClickListener(this, PositionMarkerAdapter.this));
        }

    }
}
