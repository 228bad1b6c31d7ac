/*
 * Sets up NewGarraViaActivity's design editor and asks before leaving it. initUI takes the
 * activity's GarraViaViewModel and fills its code, uuId and design parts from a GeneralModel
 * intent extra and a stored design looked up by uuId, or from defaults. It then refreshes each
 * part and wires the bar's click listeners, ripples and a back-press handler. On back, the handler
 * finishes at once unless the view model reports changes, in which case it calls showExitDialog,
 * whose exit button finishes the activity.
 */
package app.garravia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;


import java.io.File;
import java.util.HashMap;

import app.auth.AppUtils;
import app.cropimage.ImageHelper;
import app.support.AppHelpers;
import storage.StorageUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import checks.NullChecks;
import app.support.IntentHelper;
import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.BodyModel;
import rentatra.co.qrscanner.model.GarraViaModel;
import rentatra.co.qrscanner.model.ColorModel;
import rentatra.co.qrscanner.model.DesignQRModel;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.EnumShape;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.LogoModel;
import rentatra.co.qrscanner.model.PositionMarkerModel;
import rentatra.co.qrscanner.model.TextModel;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
import kotlin.Unit;
import app.dialog.AppDialog;

/**
 * Helpers for NewGarraViaActivity: setting up its screen and asking before exit.
 */
public final class GarraViaActivityHelper {
    /**
     * Builds a confirmation dialog. Only the exit action finishes the activity; the not-exit
     * button has no action attached.
     */
    public static final void showExitDialog(final NewGarraViaActivity newGarraViaActivity) {
        NullChecks.checkNotNullParameter("<this>", newGarraViaActivity);
        String string = newGarraViaActivity.getString(R.string.asking_exit_qr);
        NullChecks.checkNotNullExpressionValue("getString(R.string.asking_exit_qr)", string);
        // Mask bits follow AppDialog's companion: 1 drops the resource id, 2 drops the text, 4
        // drops the click.
        AppDialog dialog = new AppDialog(newGarraViaActivity);
        // Mask 1 drops the null resource id, so the message comes from the string.
        AppDialog.setMessage(dialog, null, string, 1);
        // Mask 6 (2 | 4) keeps the exit label but drops the click, so this call sets the label
        // only.
        AppDialog.setPositiveButton(dialog, R.string.exit, null, 6);
        dialog.build();
        dialog.initialize();
        // Runs through the wrapper that AppDialog.callback builds, which passes the AppDialog
        // itself rather than the library's MaterialDialog, so the argument is cast to AppDialog.
        final class ExitAction extends Lambda<Object> implements Function1<Object, Object> {
            @Override
            public final Object invoke(Object obj) {
                NullChecks.checkNotNullParameter("it", (AppDialog) obj);
                newGarraViaActivity.finish();
                return Unit.INSTANCE;
            }

            public ExitAction() {
                super(1);
            }
        }
        // Mask 3 (1 | 2) drops the label and keeps the click, so this second call only attaches
        // ExitAction to the button labelled above.
        AppDialog.setPositiveButton(dialog, null, new ExitAction(), 3);
        // Mask 6 again keeps the label and drops the null click.
        AppDialog.setNegativeButton(dialog, R.string.not_exit, null, 6);
        dialog.show();
    }

    /**
     * Creates the view model and fills it from the launch intent, then wires the done/cancel bar
     * and back handling. It must run before any listener set here reads getViewModel().
     */
    public static final void initUI(NewGarraViaActivity newGarraViaActivity) {
        NullChecks.checkNotNullParameter("<this>", newGarraViaActivity);
        // The provider is scoped to the activity, so a recreated activity gets the same view model
        // back, and new AppHelpers() is the factory used when none exists yet. The steps below
        // then overwrite its fields from the current intent.
        newGarraViaActivity.viewModel = (GarraViaViewModel) new ViewModelProvider(newGarraViaActivity, new AppHelpers()).get(GarraViaViewModel.class);
        GarraViaViewModel viewModel = newGarraViaActivity.getViewModel();
        // Created here but invoked, with TRUE, only further down and only once a GeneralModel
        // extra was found.
        ActivityResultCallback activityResultCallback = new ActivityResultCallback(newGarraViaActivity);
        Intent intent = newGarraViaActivity.getIntent();
        // getIntent() may return null, which gives null extras here and a null action below.
        Bundle extras = intent != null ? intent.getExtras() : null;
        Intent intent2 = newGarraViaActivity.getIntent();
        String action = intent2 != null ? intent2.getAction() : null;
        // code and uuId start empty so they are never null, even when the intent carries no data.
        viewModel.code = "";
        viewModel.uuId = "";
        // SEND intents skip loading entirely, including the refresh calls below, and keep the
        // empty code and uuId.
        if (!NullChecks.areEqual(action, "android.intent.action.SEND")) {
            AppUtils appUtils = AppUtils.INSTANCE;
            String.valueOf(extras);
            appUtils.getClass();
            Intent intent3 = newGarraViaActivity.getIntent();
            GeneralModel generalModel;
            if (intent3 != null) {
                // The extra's key is a string resource read through the application instance, not
                // the activity.
                String string = QRScannerApplication.Companion.getInstance().getString(R.string.key_data);
                NullChecks.checkNotNullExpressionValue("QRScannerApplication.get\u2026       R.string.key_data)", string);
                generalModel = (GeneralModel) IntentHelper.getExtra(intent3, string, GeneralModel.class);
            } else {
                generalModel = null;
            }
            // Without a GeneralModel extra nothing is restored, but the refresh calls still run.
            if (generalModel != null) {
                ImageHelper.toJson(generalModel);
                // A null code or uuId in the model is stored as an empty string, keeping both
                // fields non-null.
                String code = generalModel.getCode();
                if (code == null) {
                    code = "";
                }
                viewModel.code = code;
                String uuId = generalModel.getUuId();
                viewModel.uuId = uuId != null ? uuId : "";
                // Logo and color get defaults before the stored design is read. If that read
                // throws, these two are still set, while position marker, body and text keep
                // whatever the view model held.
                viewModel.logo = GarraViaViewModel.defaultLogo();
                viewModel.color = GarraViaViewModel.defaultColor();
                // A stored design with a code restores the editor. Otherwise every part is reset
                // to its default and marked selected.
                DesignQRModel designQR = SQLiteHelper.INSTANCE.getDesignQR(generalModel.getUuId());
                if ((designQR != null ? designQR.getCodeDesign() : null) != null) {
                    ImageHelper.toJson(designQR);
                    try {
                        String codeDesign = designQR.getCodeDesign();
                        GarraViaModel garraViaModel = new GarraViaModel();
                        // The same JSON is parsed three times so originalDesign, savedDesign and
                        // currentDesign are separate objects. A null parse result falls back to an
                        // empty model.
                        if (codeDesign != null && (garraViaModel = (GarraViaModel) ImageHelper.fromJson(GarraViaModel.class, codeDesign)) == null) {
                            garraViaModel = new GarraViaModel();
                        }
                        GarraViaModel garraViaModel2 = new GarraViaModel();
                        String codeDesign2 = designQR.getCodeDesign();
                        if (codeDesign2 != null && (garraViaModel2 = (GarraViaModel) ImageHelper.fromJson(GarraViaModel.class, codeDesign2)) == null) {
                            garraViaModel2 = new GarraViaModel();
                        }
                        GarraViaModel garraViaModel3 = new GarraViaModel();
                        String codeDesign3 = designQR.getCodeDesign();
                        if (codeDesign3 != null && (garraViaModel3 = (GarraViaModel) ImageHelper.fromJson(GarraViaModel.class, codeDesign3)) == null) {
                            garraViaModel3 = new GarraViaModel();
                        }
                        // The first parse feeds currentDesign, the second savedDesign and the
                        // third originalDesign, each through the copy constructor. The parts below
                        // are read from garraViaModel, the object handed to currentDesign's
                        // constructor.
                        viewModel.originalDesign = new GarraViaModel(garraViaModel3);
                        viewModel.savedDesign = new GarraViaModel(garraViaModel2);
                        viewModel.currentDesign = new GarraViaModel(garraViaModel);
                        LogoModel logo = garraViaModel.getLogo();
                        // logoDefault records whether the logo came from the defaults rather than
                        // the stored design. bodyDefault follows the same rule below.
                        if (logo != null) {
                            viewModel.logo = logo;
                            viewModel.logoDefault = false;
                        }
                        // This test is the complement of the one above. Example: stored JSON with
                        // no logo gives the default logo and logoDefault = true.
                        if (garraViaModel.getLogo() == null) {
                            viewModel.logo = GarraViaViewModel.defaultLogo();
                            viewModel.logoDefault = true;
                        }
                        LogoModel logo2 = garraViaModel.getLogo();
                        // The shape is read from the stored logo only. When the logo was defaulted
                        // above, or the stored logo has no shape, the shape becomes ORIGINAL
                        // whatever the default logo holds.
                        viewModel.shape = logo2 != null ? logo2.getEnumShape() : null;
                        if (viewModel.shape == null) {
                            viewModel.shape = EnumShape.ORIGINAL;
                        }
                        String uuId2 = generalModel.getUuId();
                        // logoBitmap is cleared first so a previous logo never carries over. It is
                        // set only when the stored logo file exists.
                        viewModel.logoBitmap = null;
                        // A null uuId skips the file lookup and leaves logoBitmap null.
                        if (uuId2 != null) {
                            Bitmap bitmap = null;
                            File temp = StorageUtils.getImageFile(uuId2, EnumImage.LOGO);
                            if (temp != null) {
                                String absolutePath = temp.getAbsolutePath();
                                // BitmapFactory.decodeFile returns null when the file is absent or
                                // not a decodable image, and that null is what the next check
                                // sees.
                                bitmap = BitmapFactory.decodeFile(absolutePath);
                                NullChecks.checkNotNullExpressionValue("<get-toBitmap>", bitmap);
                            }
                            viewModel.logoBitmap = bitmap;
                        }
                        ImageHelper.toJson(viewModel.logoItem());
                        // A missing color in the stored JSON falls back to the default color.
                        // Unlike logo and body, no default flag is kept for it.
                        ColorModel color = garraViaModel.getColor();
                        if (color == null) {
                            color = GarraViaViewModel.defaultColor();
                        }
                        viewModel.color = color;
                        ImageHelper.toJson(viewModel.colorData());
                        PositionMarkerModel positionMarker = garraViaModel.getPositionMarker();
                        if (positionMarker != null) {
                            viewModel.positionMarker = positionMarker;
                        }
                        // This is the complement of the test above, with the same fallback as the
                        // logo but no default flag.
                        if (garraViaModel.getPositionMarker() == null) {
                            viewModel.positionMarker = GarraViaViewModel.defaultPositionMarker();
                        }
                        BodyModel body = garraViaModel.getBody();
                        if (body != null) {
                            viewModel.body = body;
                            viewModel.bodyDefault = false;
                        }
                        if (garraViaModel.getBody() == null) {
                            viewModel.body = GarraViaViewModel.defaultBody();
                            viewModel.bodyDefault = true;
                        }
                        // A missing text map becomes an empty map, so setTextModels never receives
                        // null here.
                        HashMap<EnumImage, TextModel> text = garraViaModel.getText();
                        if (text != null) {
                            viewModel.setTextModels(text);
                        }
                        if (garraViaModel.getText() == null) {
                            viewModel.setTextModels(new HashMap<>());
                        }
                        ImageHelper.toJson(viewModel.textData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached when no design is stored for the uuId, or the stored one has a null
                    // code.
                    viewModel.logo = GarraViaViewModel.defaultLogo();
                    viewModel.logoItem().setSelected(true);
                    viewModel.color = GarraViaViewModel.defaultColor();
                    viewModel.colorItem().setSelected(true);
                    viewModel.positionMarker = GarraViaViewModel.defaultPositionMarker();
                    viewModel.positionItem().setSelected(true);
                    viewModel.body = GarraViaViewModel.defaultBody();
                    viewModel.bodyItem().setSelected(true);
                    viewModel.setTextModels(new HashMap<>());
                    // The three designs are separate empty models here, not copies of one parse.
                    viewModel.currentDesign = new GarraViaModel();
                    viewModel.originalDesign = new GarraViaModel();
                    viewModel.savedDesign = new GarraViaModel();
                    // In the fresh-design branch both flags are false, even though default parts
                    // are used.
                    viewModel.logoDefault = false;
                    viewModel.bodyDefault = false;
                }
                // Reached from both branches, including after a caught exception.
                activityResultCallback.invoke(Boolean.TRUE);
            }
            // These five refreshes run on every launch that is not SEND, whether or not a
            // GeneralModel was found.
            viewModel.refreshLogo();
            viewModel.refreshColor();
            viewModel.refreshBody();
            viewModel.refreshPosition();
            viewModel.refreshText();
        }
        // Listeners and the back handler below are wired on every launch, SEND included. On a SEND
        // launch the view model's code and uuId are the empty strings set above.
        newGarraViaActivity.getBinding().imgQRCode.setOnClickListener(new ImageClickListener(0, newGarraViaActivity));
        newGarraViaActivity.getBinding().doneCancelBar.imgCancel.setOnClickListener(new MultiClickListener(1, newGarraViaActivity));
        // Only tvSave and tvTemplate stay visible. imgSave and imgCancel are hidden, although
        // imgCancel still has a listener.
        newGarraViaActivity.getBinding().doneCancelBar.tvTemplate.setVisibility(View.VISIBLE);
        newGarraViaActivity.getBinding().doneCancelBar.imgSave.setVisibility(View.GONE);
        newGarraViaActivity.getBinding().doneCancelBar.imgCancel.setVisibility(View.GONE);
        newGarraViaActivity.getBinding().doneCancelBar.tvTemplate.setOnClickListener(new GarraViaClickListener(0, newGarraViaActivity));
        newGarraViaActivity.getBinding().doneCancelBar.tvSave.setOnClickListener(new SaveClickListener(newGarraViaActivity, 0));
        // Registered with the activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        newGarraViaActivity.getOnBackPressedDispatcher().addCallback(newGarraViaActivity, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                AppUtils appUtils2 = AppUtils.INSTANCE;
                appUtils2.getClass();
                // Ask before leaving when the design has unsaved changes
                if (newGarraViaActivity.getViewModel().isModified()) {
                    // Choosing not-exit, or tapping outside, only closes the dialog, so the
                    // activity and its edits stay.
                    GarraViaActivityHelper.showExitDialog(newGarraViaActivity);
                } else {
                    newGarraViaActivity.finish();
                }
            }
        });
        // The borderless ripple goes on imgCancel, tvSave and tvTemplate. imgSave, hidden above,
        // gets none, and imgCancel gets it although it is hidden too.
        ImageView imageView = newGarraViaActivity.getBinding().doneCancelBar.imgCancel;
        NullChecks.checkNotNullExpressionValue("binding.doneCancelBar.imgCancel", imageView);
        BarButtons.setupTouch(imageView);
        AppCompatTextView appCompatTextView = newGarraViaActivity.getBinding().doneCancelBar.tvSave;
        NullChecks.checkNotNullExpressionValue("binding.doneCancelBar.tvSave", appCompatTextView);
        BarButtons.setupTouch(appCompatTextView);
        AppCompatTextView appCompatTextView2 = newGarraViaActivity.getBinding().doneCancelBar.tvTemplate;
        NullChecks.checkNotNullExpressionValue("binding.doneCancelBar.tvTemplate", appCompatTextView2);
        BarButtons.setupTouch(appCompatTextView2);
    }
}
