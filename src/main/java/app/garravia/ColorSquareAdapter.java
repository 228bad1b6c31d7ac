/*
 * Binds TextModel items to square tiles in a RecyclerView and tracks which item is picked.
 * createViewHolder inflates each tile, and its holder caches five child views and attaches a
 * SquareClickListener. bindViewHolderUI stores the item on the holder and shows either the plain
 * or the VIP layout. The click listener reads that stored item, replaces the contents of the
 * shared selected set with it and calls the listener, so a holder must be bound before it is
 * clicked.
 */
package app.garravia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;
import java.util.TreeSet;

import app.auth.AppUtils;
import storage.StorageUtils;
import checks.NullChecks;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumGarraViaType;
import rentatra.co.qrscanner.model.TextModel;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;

public final class ColorSquareAdapter extends ItemBinder {
    public final Context context;
    public final OnSquareSelectedListener listener;
    /**
     * This is the same set object the caller passed in, not a copy. Clicks clear and refill it, so
     * the caller sees the selection through it.
     */
    public final Set<TextModel> selected;

    public interface OnSquareSelectedListener {
        void onSquareSelected();
    }

    public final class SquareViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final View colorLayout;
        public final ImageView vipIconView;
        public final View vipLayout;
        /**
         * Set on each bind and read on click. It stays null until the first bind.
         */
        public TextModel model;
        public final ImageView statusView;

        public SquareViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.imgIcon);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgIcon)", imageView);
            this.iconView = imageView;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imgIconVip);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgIconVip)", imageView2);
            this.vipIconView = imageView2;
            ImageView imageView3 = (ImageView) view.findViewById(R.id.imgCircleCodeStatus);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgCircleCodeStatus)", imageView3);
            this.statusView = imageView3;
            View findViewById = view.findViewById(R.id.layoutColorItem);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.layoutColorItem)", findViewById);
            this.colorLayout = findViewById;
            View findViewById2 = view.findViewById(R.id.layoutColorVipItem);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.layoutColorVipItem)", findViewById2);
            this.vipLayout = findViewById2;
            // The whole tile is the click target. The listener keeps references to both the
            // adapter and this holder.
            view.setOnClickListener(new SquareClickListener(ColorSquareAdapter.this, this));
        }
    }

    /**
     * The NewGarraViaActivity listener type is stored as OnSquareSelectedListener, so it has to
     * implement that interface. It may be null, and clicks then only update the set.
     */
    public ColorSquareAdapter(TreeSet set, Context context, NewGarraViaActivity.SquareSelectedListener onSquareSelectedListener) {
        NullChecks.checkNotNullParameter("context", context);
        this.selected = set;
        this.context = context;
        this.listener = onSquareSelectedListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkNotNullParameter("parent", viewGroup);
        // Passing false applies the parent's layout params but leaves attaching to the
        // RecyclerView.
        View inflate = layoutInflater.inflate(R.layout.color_square_item, viewGroup, false);
        NullChecks.checkNotNullExpressionValue("inflater.inflate(R.layou\u2026uare_item, parent, false)", inflate);
        return new SquareViewHolder(inflate);
    }

    @Override
    public void bindViewHolderUI(RecyclerView.ViewHolder viewHolder, Object obj) {
        SquareViewHolder squareViewHolder = (SquareViewHolder) viewHolder;
        TextModel textModel = (TextModel) obj;
        NullChecks.checkNotNullParameter("holder", squareViewHolder);
        NullChecks.checkNotNullParameter("item", textModel);
        // Stored before any early return, so both branches leave the holder pointing at the
        // current item.
        squareViewHolder.model = textModel;
        // Non-normal items show the VIP layout unless the user is premium
        if (textModel.getEnumGarraViaType() != EnumGarraViaType.NORMAL) {
            AppUtils.INSTANCE.getClass();
            if (!AppUtils.isProVersion()) {
                squareViewHolder.vipIconView.setImageDrawable(ContextCompat.getDrawable(this.context, StorageUtils.getIconRes(textModel.getEnumIcon())));
                squareViewHolder.statusView.setImageResource(R.color.black);
                // Both visibilities are set every time because a recycled holder may still show
                // the other layout from an earlier item.
                squareViewHolder.vipLayout.setVisibility(View.VISIBLE);
                squareViewHolder.colorLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Reached for NORMAL items, and for every item when the pro version is active.
        squareViewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(this.context, StorageUtils.getIconRes(textModel.getEnumIcon())));
        squareViewHolder.vipLayout.setVisibility(View.GONE);
        squareViewHolder.colorLayout.setVisibility(View.VISIBLE);
    }
}
