/*
 * Defines one row of the history list for a SimpleRecyclerView cell. It inflates the history item
 * layout, caches the row's views in a view holder, and on each bind fills the date, the display
 * text and the image from the item's history model. Binding also installs four click handlers that
 * share this cell's listener, so the host screen receives item clicks, long presses, checkbox
 * toggles and QR-code clicks together with the bound position. The host must set the listener
 * field; while it is null, every handler ignores input.
 */
package app.historylist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;

import app.auth.AppUtils;
import launcher.CoroutineLauncher;
import checks.NullChecks;
import imaging.ImageViewHelper;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.HistoryModel;

public final class HistoryCell extends SimpleCell {
    /**
     * All handlers created in onBindViewHolder read this field at click time rather than copying
     * it, so a listener set after binding still takes effect.
     */
    public HistoryItemListener listener;

    public static final class HistoryViewHolder extends SimpleViewHolder {

        public final AppCompatTextView dateText;
        public final AppCompatImageView qrImage;
        public final AppCompatTextView contentText;
        public final AppCompatCheckBox checkBox;
        public LinearLayout checkedBoxLayout;
        public final LinearLayout itemLayout;

        /**
         * Looks up each child view once by id, and each result passes a not-null check before it
         * is cast to its widget type.
         */
        public HistoryViewHolder(View view) {
            super(view);
            NullChecks.checkNotNullParameter("itemView", view);
            View dateView = view.findViewById(R.id.tvDate);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.tvDate)", dateView);
            this.dateText = (AppCompatTextView) dateView;
            View qrImageView = view.findViewById(R.id.imgQRReview);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgQRReview)", qrImageView);
            this.qrImage = (AppCompatImageView) qrImageView;
            View contentView = view.findViewById(R.id.tvContent);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.tvContent)", contentView);
            this.contentText = (AppCompatTextView) contentView;
            View checkBoxView = view.findViewById(R.id.ckDelete);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.ckDelete)", checkBoxView);
            this.checkBox = (AppCompatCheckBox) checkBoxView;
            View itemLayoutView = view.findViewById(R.id.lItem);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.lItem)", itemLayoutView);
            this.itemLayout = (LinearLayout) itemLayoutView;
            View checkedBoxView = view.findViewById(R.id.llCheckedBox);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.llCheckedBox)", checkedBoxView);
            this.checkedBoxLayout = (LinearLayout) checkedBoxView;
        }
    }

    /**
     * Implemented by the host. isSelectionMode is queried on every tap and long press to decide
     * whether a tap toggles selection or opens the item.
     */
    public interface HistoryItemListener {
        void onItemClick(int position);

        void onCheckedChange(int position, boolean checked);

        boolean isSelectionMode();

        void onItemLongClick(int position);

        void onQrCodeClick(int position);
    }

    public HistoryCell(HistoryModel historyModel) {
        super(historyModel);
        NullChecks.checkNotNullParameter("item", historyModel);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.history_item;
    }

    @Override
    public final SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, View view) {
        NullChecks.checkNotNullParameter("parent", viewGroup);
        NullChecks.checkNotNullParameter("cellView", view);
        return new HistoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(SimpleViewHolder simpleViewHolder, int position, Context context, Object obj) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) simpleViewHolder;
        NullChecks.checkNotNullParameter("viewHolder", viewHolder);
        NullChecks.checkNotNullParameter("context", context);
        NullChecks.checkNotNullExpressionValue("item", getItem());
        // The deleted flag controls whether the checkbox column is shown; INVISIBLE rather than
        // GONE keeps its space, so the row does not shift when the column appears.
        if (((HistoryModel) getItem()).isDeleted()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkedBoxLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
            viewHolder.checkedBoxLayout.setVisibility(View.INVISIBLE);
        }
        ((HistoryModel) getItem()).isChecked();
        AppUtils.instance.getClass();
        viewHolder.checkBox.setChecked(((HistoryModel) getItem()).isChecked());
        // Each handler captures this bind's position, and because a view keeps only one click
        // listener, the handlers from an earlier bind of this holder are replaced.
        viewHolder.checkedBoxLayout.setOnClickListener(new CheckedBoxClickListener(this, viewHolder, position));
        viewHolder.itemLayout.setOnClickListener(new ItemClickListener(this, viewHolder, position));
        viewHolder.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, position));
        // Tapping the image goes through DeleteClickListener, which sends QR items to
        // onQrCodeClick and other items to onItemClick.
        viewHolder.qrImage.setOnClickListener(new DeleteClickListener(this, viewHolder, position, (HistoryModel) getItem()));
        ImageViewHelper.prepare(viewHolder.qrImage);
        // The image view is prepared first, and the image is then loaded from the item's
        // identifier and barcode format.
        CoroutineLauncher.loadImage(viewHolder.qrImage, ((HistoryModel) getItem()).getUuId(), ((HistoryModel) getItem()).getBarcodeFormat());
        viewHolder.dateText.setText(AppUtils.formatDateTime(((HistoryModel) getItem()).getUpdatedDateTime()));
        viewHolder.contentText.setText(((HistoryModel) getItem()).getDisplay());
    }
}
