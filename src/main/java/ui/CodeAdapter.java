/*
 * Feeds a RecyclerView with SupportedCodeModel items of two row kinds. getItemViewType sorts each
 * item by its barcode format: 1 for QR, Aztec and Data Matrix, 2 for all others.
 * onCreateViewHolder turns that number into a QrViewHolder or a BarcodeViewHolder, each on its own
 * layout. Each holder's bind then fills the title, the icons and a click handler from the item.
 * Both holders use the adapter's context to resolve drawables.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.zxing.BarcodeFormat;

import checks.NullChecks;

import app.help.CustomItemClickListener;
import app.help.StandardItemClickListener;

import app.auth.AppUtils;

import extensions.BarcodeFormatChecker;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.SupportedCodeModel;

public final class CodeAdapter extends BaseRecyclerAdapter<SupportedCodeModel, BaseViewHolder<SupportedCodeModel>> {
    /**
     * Both view holders use this to load drawables by resource id.
     */
    public final Context context;
    public final OnItemClickListener listener;

    /**
     * Callback contract that takes the adapter position of a clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public final BaseViewHolder<SupportedCodeModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter("parent", parent);

        // Only viewType 1 gets the QR layout; 2, or any other number, gets the barcode layout, so
        // this test must stay in step with getItemViewType.
        if (viewType == 1) {
            // The inflater comes from the base adapter and is checked before use.
            NullChecks.checkNotNull(inflater);
            // attachToRoot is false because RecyclerView attaches the row itself; parent only
            // supplies the layout parameters.
            View qrView = inflater.inflate(R.layout.supported_qr_code_items, parent, false);
            NullChecks.checkNotNullExpressionValue("inflater!!.inflate(R.lay\u2026ode_items, parent, false)", qrView);
            return new QrViewHolder(qrView);
        } else {
            NullChecks.checkNotNull(inflater);
            View barcodeView = inflater.inflate(R.layout.supported_bar_code_items, parent, false);
            NullChecks.checkNotNullExpressionValue("inflater!!.inflate(R.lay\u2026ode_items, parent, false)", barcodeView);
            return new BarcodeViewHolder(barcodeView);
        }
    }

    /**
     * Row holder for two-dimensional codes; it looks up its views once, when created, so bind only
     * has to set content.
     */
    public final class QrViewHolder extends BaseViewHolder<SupportedCodeModel> {
        public static final int viewType = 0;
        public final AppCompatTextView title;
        public final ImageView image;
        public final ImageView status;
        public final ImageView circleStatus;
        public final RelativeLayout container;

        /**
         * Each findViewById result is checked and then cast, so the layout must hold these five
         * ids; a view of the wrong type makes the cast throw.
         */
        public QrViewHolder(View itemView) {
            super(itemView);
            View v = itemView.findViewById(R.id.tvTitle);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.tvTitle)", v);
            this.title = (AppCompatTextView) v;
            v = itemView.findViewById(R.id.imgCode);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgCode)", v);
            this.image = (ImageView) v;
            v = itemView.findViewById(R.id.imgCodeStatus);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgCodeStatus)", v);
            this.status = (ImageView) v;
            v = itemView.findViewById(R.id.imgCircleCodeStatus);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgCircleCodeStatus)", v);
            this.circleStatus = (ImageView) v;
            v = itemView.findViewById(R.id.rlCode);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.rlCode)", v);
            this.container = (RelativeLayout) v;
        }

        /**
         * The title is built from the barcode format together with the action. The status, circle
         * and code images come from resource ids held by the model.
         */
        @Override
        public final void bind(int position, SupportedCodeModel obj) {
            SupportedCodeModel model = obj;
            this.title.setText(BarcodeFormatChecker.getTitle(AppUtils.INSTANCE, model.getBarcodeFormat(), model.getEnumAction()));
            status.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(CodeAdapter.this.context, model.getIconStatus()));
            circleStatus.setImageResource(model.getTintColor());
            this.image.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(CodeAdapter.this.context, model.getIcon()));
            // The position is captured when bind runs, so the listener reports the position the
            // row had at its last bind.
            this.container.setOnClickListener(new StandardItemClickListener(CodeAdapter.this, position, 1));
        }
    }

    /**
     * Row holder for all other formats; it mirrors QrViewHolder but uses the ids of the barcode
     * layout.
     */
    public final class BarcodeViewHolder extends BaseViewHolder<SupportedCodeModel> {
        public static final int viewType = 0;
        public final AppCompatTextView title;
        public final ImageView image;
        public final ImageView status;
        public final ImageView circleStatus;
        public final RelativeLayout container;

        public BarcodeViewHolder(View itemView) {
            super(itemView);
            View v = itemView.findViewById(R.id.tvBarTitle);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.tvBarTitle)", v);
            this.title = (AppCompatTextView) v;
            v = itemView.findViewById(R.id.imgBarCode);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgBarCode)", v);
            this.image = (ImageView) v;
            v = itemView.findViewById(R.id.imgBarCodeStatus);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgBarCodeStatus)", v);
            this.status = (ImageView) v;
            v = itemView.findViewById(R.id.imgCircleBarCodeStatus);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgCircleBarCodeStatus)", v);
            this.circleStatus = (ImageView) v;
            v = itemView.findViewById(R.id.rlBarcode);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.rlBarcode)", v);
            this.container = (RelativeLayout) v;
        }

        @Override
        public final void bind(int position, SupportedCodeModel obj) {
            SupportedCodeModel model = obj;
            this.title.setText(BarcodeFormatChecker.getTitle(AppUtils.INSTANCE, model.getBarcodeFormat(), model.getEnumAction()));
            status.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(CodeAdapter.this.context, model.getIconStatus()));
            circleStatus.setImageResource(model.getTintColor());
            this.image.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(CodeAdapter.this.context, model.getIcon()));
            // Unlike the QR holder, this row's clicks go through CustomItemClickListener rather
            // than StandardItemClickListener.
            this.container.setOnClickListener(new CustomItemClickListener(CodeAdapter.this, position, 1));
        }
    }

    /**
     * Counts the items list held by the base adapter.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: a QR_CODE item returns 1 and gets the QR row, while a CODE_128 item fails all
        // three tests and returns 2.
        if(items.get(position).getBarcodeFormat() == BarcodeFormat.QR_CODE || items.get(position).getBarcodeFormat() == BarcodeFormat.AZTEC || items.get(position).getBarcodeFormat() == BarcodeFormat.DATA_MATRIX) {
            return 1;
        }
        return 2;
    }

    /**
     * The layout inflater goes to the base adapter; context and listener are kept for the rows.
     */
    public CodeAdapter(LayoutInflater layoutInflater, Context context, OnItemClickListener listener) {
        super(layoutInflater);
        this.context = context;
        this.listener = listener;
    }
}
