/*
 * Builds and binds one row of the saved-codes list. Each bind reads the row's SaveModel, shows the
 * checkbox controls and hides the edit icon for items flagged deleted (and the reverse otherwise),
 * and sets the checkbox from the model. It then installs fresh click and long-click handlers that
 * capture this cell and the position. Those handlers forward taps to the SelectionListener that
 * the owner stores in the public listener field. Last, it starts loading the code image and fills
 * the date and content texts.
 */
package app.savelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleViewHolder;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.SaveModel;

import app.auth.AppUtils;

import imaging.ImageViewHelper;

import launcher.CoroutineLauncher;

import checks.NullChecks;

public final class SaveItemCell extends SimpleCell {

    /**
     * Stays null until the owner assigns it; the row handlers check it for null and skip reporting
     * while it is unset.
     */
    public SelectionListener listener;

    @Override
    public final SimpleViewHolder onCreateViewHolder(ViewGroup parent, View cellView) {
        NullChecks.checkNotNullParameter("parent", parent);
        NullChecks.checkNotNullParameter("cellView", cellView);
        // The holder looks up every row view once, so later binds reuse those references.
        return new SaveItemViewHolder(cellView);
    }

    public SaveItemCell(final SaveModel adapter) {
        super(adapter);
        NullChecks.checkNotNullParameter("item", adapter);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.save_item;
    }

    @Override
    public final void onBindViewHolder(SimpleViewHolder holder, int position, Context context, Object data) {
        // The cast assumes the holder was made by this cell's onCreateViewHolder.
        SaveItemViewHolder adapter = (SaveItemViewHolder) holder;
        NullChecks.checkNotNullParameter("viewHolder", adapter);
        NullChecks.checkNotNullParameter("context", context);

        Object obj = getItem();
        NullChecks.checkNotNullExpressionValue("item", obj);
        SaveModel model = (SaveModel) obj;
        if (model.isDeleted()) {
            // INVISIBLE rather than GONE keeps the hidden views' space in the layout, so the row
            // keeps the same shape in both modes.
            adapter.checkBox.setVisibility(View.VISIBLE);
            adapter.checkedBoxLayout.setVisibility(View.VISIBLE);
            adapter.editImage.setVisibility(View.INVISIBLE);
        } else {
            adapter.checkBox.setVisibility(View.INVISIBLE);
            adapter.checkedBoxLayout.setVisibility(View.INVISIBLE);
            adapter.editImage.setVisibility(View.VISIBLE);
        }
        AppUtils appInstance = AppUtils.INSTANCE;
        model.isChecked();
        appInstance.getClass();
        // The checked state is set again on every bind because a reused holder still shows the
        // state of the row it last displayed.
        adapter.checkBox.setChecked(model.isChecked());
        // New handler objects are made on each bind so that each one carries this bind's position;
        // setting a listener replaces the one from an earlier bind.
        adapter.checkedBoxLayout.setOnClickListener(new CheckBoxClickListener(this, adapter, position));
        adapter.itemLayout.setOnClickListener(new ItemClickListener(this, adapter, position));
        adapter.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, position));
        adapter.qrImage.setOnClickListener(new ActionClickListener(this, adapter, position, model));
        adapter.editImage.setOnClickListener(new EditClickListener(this, position));
        ImageViewHelper.prepare(adapter.qrImage);
        CoroutineLauncher.loadImage(
                adapter.qrImage,
                model.getUuId(),
                model.getBarcodeFormat()
        );
        adapter.dateText.setText(AppUtils.formatDateTime(model.getUpdatedDateTime()));
        adapter.contentText.setText(model.getDisplay());
    }

    /**
     * Callbacks through which rows report user actions, each with the position captured at bind
     * time. isSelectionMode lets the row handlers choose between toggling the checkbox and
     * reporting a plain click or long click.
     */
    public interface SelectionListener {
        public void onItemLongClick(int adapterPosition);
        boolean isSelectionMode();
        public void onItemClick(int adapterPosition);
        public void onEditClick(int adapterPosition);
        public void onCheckedChange(int adapterPosition, boolean isChecked);
        public void onSupportedCodeClick(int adapterPosition);
    }

    /**
     * Holds the seven row views, each found once by id; a missing id fails at construction through
     * the not-null checks rather than at first use.
     */
    public static final class SaveItemViewHolder extends SimpleViewHolder {
        public final AppCompatTextView dateText;
        public final AppCompatTextView contentText;
        public final AppCompatImageView qrImage;
        public final AppCompatCheckBox checkBox;
        public final AppCompatImageView editImage;
        public final LinearLayout itemLayout;
        public final LinearLayout checkedBoxLayout;

        public SaveItemViewHolder(View view) {
            super(view);
            NullChecks.checkNotNullParameter("itemView", view);
            this.dateText = view.findViewById(R.id.tvDate);
            this.contentText = view.findViewById(R.id.tvContent);
            this.qrImage = view.findViewById(R.id.imgQRReview);
            this.checkBox = view.findViewById(R.id.ckDelete);
            this.editImage = view.findViewById(R.id.imgEdit);
            this.itemLayout = view.findViewById(R.id.lItem);
            this.checkedBoxLayout = view.findViewById(R.id.llCheckedBox);

            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.tvDate)", dateText);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.tvContent)", contentText);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgQRReview)", qrImage);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.ckDelete)", checkBox);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgEdit)", editImage);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.lItem)", itemLayout);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.llCheckedBox)", checkedBoxLayout);
        }
    }
}
