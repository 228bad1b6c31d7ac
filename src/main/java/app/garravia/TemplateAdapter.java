/*
 * Lists QR design templates in a RecyclerView and, for each one, either shows a cached preview
 * image or starts generating one. getItemViewType sorts items into three view types,
 * onCreateViewHolder maps each type to a holder class, and each holder's bind does the work for
 * its item. A bind first calls deleteCachedTemplate, which may remove the stored preview, and then
 * looks the file up again. A file that is found is shown directly and its id goes into
 * selectedIds; a missing file leads to a GarraViaViewModel built from the template and an
 * asynchronous load through launchTemplateLoad.
 */
package app.garravia;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import adapters.BaseRecyclerAdapter;
import app.base.BaseViewHolder;
import launcher.CoroutineLauncher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import storage.StorageUtils;
import imaging.CropImageUtils;
import app.drive.PreferenceHelper;
import util.ResourceStrings;
import checks.NullChecks;
import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.BodyModel;
import rentatra.co.qrscanner.model.ColorModel;
import rentatra.co.qrscanner.model.EnumGarraViaType;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.LogoModel;
import rentatra.co.qrscanner.model.PositionMarkerModel;
import rentatra.co.qrscanner.model.TemplateModel;
import app.auth.AppUtils;

public final class TemplateAdapter extends BaseRecyclerAdapter<TemplateModel, BaseViewHolder<TemplateModel>> {
    /**
     * Holder for view type 0, which covers every type except VIP and NORMAL; it shows only an icon
     * and has no preview or loading state.
     */
    public final class NoneViewHolder extends BaseViewHolder<TemplateModel> {

        public final ImageView imageView;

        public final RelativeLayout rootLayout;
        public NoneViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.rlRoot);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.rlRoot)", (Object)view);
            this.rootLayout = (RelativeLayout) view;
            View imageNone = itemView.findViewById(R.id.imgNone);
            NullChecks.checkNotNullExpressionValue(
                    "itemView.findViewById(R.id.imgNone)", (Object)imageNone
            );
            this.imageView = (ImageView) imageNone;
        }

        @Override
        public final void bind(int pos, Object item) {
            TemplateModel model = (TemplateModel) item;
            // MORE shows its icon; the others the none icon, also on a holder that showed MORE.
            if (model.getEnumGarraViaType() == EnumGarraViaType.MORE) {
                ImageView imageView = this.imageView;
                AppCompatActivity activity = TemplateAdapter.this.activity;
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_more));
            } else {
                this.imageView.setImageDrawable(ContextCompat.getDrawable(TemplateAdapter.this.activity, R.drawable.ic_close));
            }

            // A new listener is set on each bind so that it carries this bind's model and
            // position; TemplateNoneClickListener passes the tap on only for NONE templates.
            this.rootLayout.setOnClickListener(new TemplateNoneClickListener(model, TemplateAdapter.this, pos));
        }

    }

    /**
     * Holder for VIP templates when isProVersion() was false at creation; besides the plain item's
     * views it has imgCircleCodeStatus, which bind sets to black.
     */
    public final class VipViewHolder extends BaseViewHolder<TemplateModel> {

        public final ImageView imageView;

        public final RelativeLayout rootLayout;

        public final ImageView imgCircleCodeStatus;

        public final ProgressBar progressBar;
        public VipViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.imgIconVip);
            NullChecks.checkNotNullExpressionValue(
                    "itemView.findViewById(R.id.imgIconVip)", (Object)view
            );
            this.imageView = (ImageView) view;
            View root = itemView.findViewById(R.id.rlRoot);
            NullChecks.checkNotNullExpressionValue(
                    "itemView.findViewById(R.id.rlRoot)", (Object)root
            );
            this.rootLayout = (RelativeLayout) root;
            view = itemView.findViewById(R.id.imgCircleCodeStatus);
            NullChecks.checkNotNullExpressionValue(
                    "itemView.findViewById(R.id.imgCircleCodeStatus)",
                    (Object)view
            );
            this.imgCircleCodeStatus = (ImageView) view;
            View progress = itemView.findViewById(R.id.progressBar);
            NullChecks.checkNotNullExpressionValue(
                    "itemView.findViewById(R.id.progressBar)", (Object)progress
            );
            this.progressBar = (ProgressBar) progress;
        }

        @Override
        public final void bind(int pos, Object item) {
            TemplateModel model = (TemplateModel) item;
            // Must run before getImageFile below, because it may delete the file; that lookup then
            // decides between the cached path and the generated path.
            TemplateAdapter.deleteCachedTemplate(TemplateAdapter.this, model.getId());
            this.imgCircleCodeStatus.setImageResource(R.color.black);
            File file = StorageUtils.getImageFile(model.getId(), EnumImage.QR_TEMPLATE);
            AppUtils appUtils = AppUtils.instance;
            String tag = TemplateAdapter.this.tag;
            model.getId();
            appUtils.getClass();
            if (file != null) {
                ImageView imageView = this.imageView;
                Uri uri = Uri.fromFile(file);
                NullChecks.checkNotNullExpressionValue(
                        "fromFile(this)", (Object)uri
                );
                imageView.setImageURI(uri);
                ProgressBar loading = this.progressBar;
                loading.setVisibility(View.GONE);
                // Records ids whose preview was found on disk; because it is a set, rebinding the
                // same template adds no duplicate.
                TemplateAdapter.this.selectedIds.add(model.getId());
                String loadedTag = TemplateAdapter.this.tag;
                file.getAbsolutePath();
            } else {
                // A fresh view model for each bind. Each missing part of the template (logo,
                // color, position marker, body) falls back to its GarraViaViewModel default, so a
                // template with only a body set still yields a full config.
                GarraViaViewModel viewModelVip = new GarraViaViewModel();
                viewModelVip.init();
                LogoModel logo = model.getGarraVia().getLogo();
                viewModelVip.logo = logo == null ? GarraViaViewModel.defaultLogo() : logo;
                ColorModel color = model.getGarraVia().getColor();
                viewModelVip.color = color == null ? GarraViaViewModel.defaultColor() : color;
                PositionMarkerModel positionMarker = model.getGarraVia().getPositionMarker();
                viewModelVip.positionMarker = positionMarker == null ? GarraViaViewModel.defaultPositionMarker() : positionMarker;
                BodyModel body = model.getGarraVia().getBody();
                viewModelVip.body = body == null ? GarraViaViewModel.defaultBody() : body;
                viewModelVip.setShape(model.getEnumShape());
                String generateTag = TemplateAdapter.this.tag;
                // The config goes into CropImageUtils' static setter just before the launch, built
                // from this template's view model.
                CropImageUtils.setConfig(viewModelVip.buildConfig());
                // The load runs in the activity's lifecycle scope. The three callbacks receive
                // this adapter and the bind position, plus, in order, this holder, viewModelVip,
                // and the model together with this holder.
                TemplateAdapter.launchTemplateLoad(
                        CoroutineLauncher.getLifecycleScope(TemplateAdapter.this.activity),
                        new VipShowLoadingCallback(TemplateAdapter.this, pos, this),
                        new VipGenerateTemplateTask(TemplateAdapter.this, pos, viewModelVip),
                        new VipTemplateResultCallback(TemplateAdapter.this, pos, model, this)
                );
            }

            // Replaced on each bind, so a tap reports the position of the latest bind.
            this.rootLayout.setOnClickListener(new VipTemplateClickListener(TemplateAdapter.this, pos));
        }

    }

    /**
     * Holder for NORMAL templates, and for VIP templates when isProVersion() was true at creation.
     * Its bind follows the same path as VipViewHolder's but leaves out imgCircleCodeStatus.
     */
    public final class TemplateViewHolder extends BaseViewHolder<TemplateModel> {

        public final ImageView imageView;

        public final RelativeLayout rootLayout;

        public final ProgressBar progressBar;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.imgIcon);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.imgIcon)", (Object)view);
            this.imageView = (ImageView) view;
            view = itemView.findViewById(R.id.rlRoot);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.rlRoot)", (Object)view);
            this.rootLayout = (RelativeLayout) view;
            itemView = itemView.findViewById(R.id.progressBar);
            NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.progressBar)", (Object)itemView);
            this.progressBar = (ProgressBar) itemView;
        }

        @Override
        public final void bind(int pos, Object item) {
            TemplateModel model = (TemplateModel) item;
            TemplateAdapter.deleteCachedTemplate(TemplateAdapter.this, model.getId());
            File file = StorageUtils.getImageFile(model.getId(), EnumImage.QR_TEMPLATE);
            AppUtils appUtils = AppUtils.instance;
            String tag = TemplateAdapter.this.tag;
            model.getId();
            appUtils.getClass();
            if (file != null) {
                ImageView imageView = this.imageView;
                Uri uri = Uri.fromFile(file);
                NullChecks.checkNotNullExpressionValue("fromFile(this)", (Object)uri);
                imageView.setImageURI(uri);
                ProgressBar loading = this.progressBar;
                loading.setVisibility(View.GONE);
                TemplateAdapter.this.selectedIds.add(model.getId());
                String loadedTag = TemplateAdapter.this.tag;
                file.getAbsolutePath();
            } else {
                // Same defaults as in VipViewHolder; for example, a template whose logo is null
                // gets GarraViaViewModel.defaultLogo().
                GarraViaViewModel viewModelNormal = new GarraViaViewModel();
                viewModelNormal.init();
                LogoModel logo = model.getGarraVia().getLogo();
                viewModelNormal.logo = logo == null ? GarraViaViewModel.defaultLogo() : logo;
                ColorModel color = model.getGarraVia().getColor();
                viewModelNormal.color = color == null ? GarraViaViewModel.defaultColor() : color;
                PositionMarkerModel positionMarker = model.getGarraVia().getPositionMarker();
                viewModelNormal.positionMarker = positionMarker == null ? GarraViaViewModel.defaultPositionMarker() : positionMarker;
                BodyModel body = model.getGarraVia().getBody();
                viewModelNormal.body = body == null ? GarraViaViewModel.defaultBody() : body;
                viewModelNormal.setShape(model.getEnumShape());
                String generateTag = TemplateAdapter.this.tag;
                CropImageUtils.setConfig(viewModelNormal.buildConfig());
                // Uses the plain callbacks, whose holder type is TemplateViewHolder; the result
                // callback serves both holders.
                TemplateAdapter.launchTemplateLoad(
                        CoroutineLauncher.getLifecycleScope(TemplateAdapter.this.activity),
                        new ShowLoadingCallback(TemplateAdapter.this, pos, this),
                        new GenerateTemplateTask(TemplateAdapter.this, pos, viewModelNormal),
                        new VipTemplateResultCallback(TemplateAdapter.this, pos, model, this)
                );
            }

            // TemplateItemClickListener reports the captured pos as it is and does not read the
            // position again at click time.
            this.rootLayout.setOnClickListener(new TemplateItemClickListener(TemplateAdapter.this, pos));
        }

    }

    public interface OnTemplateClickListener {
        public void onItemClick(int position);
    }

    /**
     * The simple class name, "TemplateAdapter", set once in the constructor.
     */
    public final String tag;

    /**
     * The caller's set, kept by reference; binds add the ids of templates whose preview file
     * exists.
     */
    public final Set<String> selectedIds;

    /**
     * Source of the drawables and of the lifecycle scope that owns template loads.
     */
    public final AppCompatActivity activity;

    /**
     * May be null; the click listeners check it before calling.
     */
    public final TemplateAdapter.OnTemplateClickListener listener;

    public TemplateAdapter(LayoutInflater inflater, TreeSet ids, AppCompatActivity context, TemplateAdapter.OnTemplateClickListener listener) {
        super(inflater);
        NullChecks.checkNotNullParameter("context", (Object)context);
        this.selectedIds = ids;
        this.activity = context;
        this.listener = listener;
        this.tag = TemplateAdapter.class.getSimpleName();
    }

    // Removes the cached preview unless a reload is flagged and the stored design version is current
    public static final void deleteCachedTemplate(TemplateAdapter adapter, String id) {
        adapter.getClass();
        AppUtils.instance.getClass();
        PreferenceHelper preferenceHelper = PreferenceHelper.instance;
        String reloadKey = ResourceStrings.getString(R.string.key_reload_template);
        preferenceHelper.getClass();
        // Worked cases: with the reload flag true and a stored int of 369, the file is kept. With
        // the flag false, or any other stored int, the file is deleted, so in that state every
        // bind takes the generation path.
        if (!PreferenceHelper.getBoolean(reloadKey, false)
                || PreferenceHelper.getInt(QRScannerApplication.Companion.getInstance()
                .getString(R.string.key_change_design_new_version)) != 369) {
            File file = StorageUtils.getImageFile(id, EnumImage.QR_TEMPLATE);
            // getImageFile can yield null, as the binds also expect; then there is nothing to
            // delete.
            if (file != null) {
                file.delete();
            }
        }
    }

    @Override
    public final BaseViewHolder<TemplateModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        NullChecks.checkNotNullParameter("parent", (Object)parent);
        // View type 2 is VIP (see getItemViewType). The layout for it depends on isProVersion()
        // when the holder is created, not when it is bound.
        if (2 == viewType) {
            AppUtils.instance.getClass();
            BaseViewHolder holder;
            // VIP users get the unlocked layout for VIP templates
            if (AppUtils.isProVersion()) {
                LayoutInflater inflater = this.inflater;
                // inflater comes from the base class and must be non-null, or checkNotNull throws.
                NullChecks.checkNotNull(inflater);
                View view = inflater.inflate(R.layout.template_item, parent, false);
                NullChecks.checkNotNullExpressionValue("inflater!!.inflate(R.lay\u2026late_item, parent, false)", (Object)view);
                holder = new TemplateViewHolder(view);
            } else {
                LayoutInflater inflater = this.inflater;
                NullChecks.checkNotNull(inflater);
                View view = inflater.inflate(R.layout.template_item_vip, parent, false);
                NullChecks.checkNotNullExpressionValue("inflater!!.inflate(R.lay\u2026_item_vip, parent, false)", (Object)view);
                holder = new VipViewHolder(view);
            }
            return holder;
        }
        if (1 == viewType) {
            LayoutInflater inflater = this.inflater;
            NullChecks.checkNotNull(inflater);
            View view = inflater.inflate(R.layout.template_item, parent, false);
            NullChecks.checkNotNullExpressionValue("inflater!!.inflate(R.lay\u2026late_item, parent, false)", (Object)view);
            return new TemplateViewHolder(view);
        }
        // Any other view type, which getItemViewType gives as 0, gets a NoneViewHolder.
        LayoutInflater inflater = this.inflater;
        NullChecks.checkNotNull(inflater);
        View view = inflater.inflate(R.layout.template_none, parent, false);
        NullChecks.checkNotNullExpressionValue("inflater!!.inflate(R.lay\u2026late_none, parent, false)", (Object)view);
        return new NoneViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Mapping: VIP gives 2, NORMAL gives 1, and any other type, such as NONE or MORE, gives 0;
        // onCreateViewHolder depends on exactly these values.
        if (this.items.get(position).getEnumGarraViaType() == EnumGarraViaType.VIP) {
            return 2;
        } else {
            return this.items.get(position).getEnumGarraViaType() == EnumGarraViaType.NORMAL
                    ? 1
                    : 0;
        }
    }

    /**
     * ExecuteAsyncTaskContinuation takes the callbacks in the order preExecute, postExecute,
     * doInBackground, which differs from this method's parameter order, so keep the two in step
     * when changing either. The null and the trailing 3 are passed to CoroutineLauncher.launch as
     * they are.
     */
    public static void launchTemplateLoad(LifecycleCoroutineScope scope, Function0 preExecute, Function0 doInBackground, Function1 postExecute) {
        CoroutineLauncher.launch(scope, null, (new ExecuteAsyncTaskContinuation(preExecute, postExecute, doInBackground, null)), 3);
    }
}
