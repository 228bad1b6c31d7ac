/*
 * Fills the template picker screen. initUI binds a GarraViaNavViewModel to the activity, trims the
 * done and cancel bar to the title and the cancel button, sizes a grid from the screen width and
 * attaches a TemplateAdapter that shares the activity's loadedList. It then resets the nested
 * designViewModel and builds the template list in viewModel.items from that view model's logo,
 * body and marker lists plus colour maps based on GarraViaViewModel.createColorMap. Each
 * TemplateModel pairs an id, a shape, an icon, a NORMAL or VIP type and a GarraViaModel design.
 * The adapter gets the list only through the callback invoked at the very end.
 */
package app.garravia;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Objects;
import java.util.TreeSet;
import checks.NullChecks;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import adapters.BaseRecyclerAdapter;
import app.ads.TemplateClickListener;
import app.auth.AppUtils;
import app.auth.LogoIcon;
import app.color.ColorHelper;
import extensions.BarcodeFormatChecker;
import app.support.IntentHelper;
import app.decoration.ItemSpacingDecoration;
import app.support.AppHelpers;
import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.BodyModel;
import rentatra.co.qrscanner.model.GarraViaModel;
import rentatra.co.qrscanner.model.ColorModel;
import rentatra.co.qrscanner.model.EnumBody;
import rentatra.co.qrscanner.model.EnumGarraViaType;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.EnumPositionMarker;
import rentatra.co.qrscanner.model.EnumShape;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.LogoModel;
import rentatra.co.qrscanner.model.PositionMarkerModel;
import rentatra.co.qrscanner.model.TemplateModel;
import rentatra.co.qrscanner.ui.garravia.TemplateActivity;

/**
 * Static helper for TemplateActivity. It writes straight into the activity's viewModel, loadedList
 * and adapter fields, so those fields must stay reachable from this package.
 */
public final class TemplateActivityHelper {
    /**
     * Sets up the top bar, the grid and the adapter, then rebuilds the fixed list of 18 templates
     * with ids "0" to "17" and pushes it to the adapter. Each call starts the list from scratch,
     * so calling it again replaces the entries rather than appending to them.
     */
    public static final void initUI(final TemplateActivity templateActivity) {
        // The provider scopes the ViewModel to the activity, so the same instance comes back after
        // a rotation. That is why the items list is cleared further down rather than assumed
        // empty.
        templateActivity.viewModel = new ViewModelProvider(templateActivity, new AppHelpers()).get(GarraViaNavViewModel.class);
        // 8 is View.GONE and 0 is View.VISIBLE, so only the title and the cancel button stay in
        // the bar.
        templateActivity.getBinding().doneCancelBar.imgDone.setVisibility(View.GONE);
        templateActivity.getBinding().doneCancelBar.tvTitle.setVisibility(View.VISIBLE);
        templateActivity.getBinding().doneCancelBar.imgCancel.setVisibility(View.VISIBLE);
        templateActivity.getBinding().doneCancelBar.imgSave.setVisibility(View.GONE);
        templateActivity.getBinding().doneCancelBar.imgShare.setVisibility(View.GONE);
        // Only the cancel image, the one bar button left visible beside the title, goes to
        // BarButtons.applyIconTint; the hidden done, save and share images are left as they are.
        ImageView imageView = templateActivity.getBinding().doneCancelBar.imgCancel;
        BarButtons.applyIconTint(imageView);
        templateActivity.getBinding().doneCancelBar.imgCancel.setOnClickListener(new TemplateClickListener(templateActivity, 1));
        // A new set is made on each call, and the adapter is built with this exact instance.
        // Replacing the field later would not reach the adapter. Strings sort lexicographically
        // here, so "10" comes before "2".
        templateActivity.loadedList = new TreeSet<>();
        // The activity's own inflater, so item views inflate with the activity's context and
        // theme.
        LayoutInflater layoutInflater = templateActivity.getLayoutInflater();
        TreeSet<String> loadedList = templateActivity.loadedList;
        // The adapter is built before the grid exists and before any template is added; it
        // receives its items only from the callback at the end of this method.
        templateActivity.adapter = new TemplateAdapter(layoutInflater, loadedList, templateActivity, templateActivity);
        // Starts from the 130 size. It is replaced with the 150 size below unless portrait is
        // confirmed.
        int dpToPx = BarcodeFormatChecker.dpToPx(AppUtils.INSTANCE, templateActivity, 130.0f);
        // Starts false, so any failure lands on the 150 size: null resources, a null configuration
        // or an exception.
        boolean isPortrait = false;
        try {
            Resources resources = templateActivity.getResources();
            Configuration configuration;
            // The conditional both reads the configuration and tests it, so orientation stays null
            // when either the resources or their configuration is missing.
            Integer orientation = (resources == null || (configuration = resources.getConfiguration()) == null) ? null : Integer.valueOf(configuration.orientation);
            if (orientation != null) {
                // 1 is Configuration.ORIENTATION_PORTRAIT. Landscape (2) and undefined (0) both
                // count as not portrait.
                if (orientation.intValue() == 1) {
                    isPortrait = true;
                }
            }
        } catch (Exception e) {
            // The failure is only printed; isPortrait stays false and the 150 dp size is used.
            e.printStackTrace();
        }
        if (!isPortrait) {
            // Tiles are 150 dp rather than 130 dp whenever portrait was not confirmed, which also
            // lowers the column count computed below.
            dpToPx = BarcodeFormatChecker.dpToPx(AppUtils.INSTANCE, templateActivity, 150.0f);
        }
        // The same size gives the number of columns that fit the screen and the spacing
        // decoration's tile width, with 5 as the decoration's other argument.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(templateActivity, Math.max(1, templateActivity.getResources().getDisplayMetrics().widthPixels / dpToPx));
        // addItemDecoration appends, so a second initUI on the same RecyclerView adds another
        // spacing decoration next to the first.
        templateActivity.getBinding().recyclerView.addItemDecoration(new ItemSpacingDecoration(dpToPx, 5));
        templateActivity.getBinding().recyclerView.setLayoutManager(gridLayoutManager);
        templateActivity.getBinding().recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView recyclerView = templateActivity.getBinding().recyclerView;
        TemplateAdapter templateAdapter = templateActivity.adapter;
        // Attached while still empty; the grid fills when setItems runs at the end.
        recyclerView.setAdapter(templateAdapter);
        GarraViaNavViewModel viewModel = templateActivity.getViewModel();
        // Hands the built template list to the adapter
        Function1 onTemplatesLoaded = loaded -> {
            // The callback reads viewModel.items when it is invoked, not when it is created. It
            // sees the full list only because invoke runs after the last add. The Boolean passed
            // to it is ignored.
            BaseRecyclerAdapter currentAdapter = templateActivity.adapter;
            // The adapter is read from the activity field at call time, so it is the one built
            // above that receives the list.
            currentAdapter.setItems(templateActivity.getViewModel().items);
            return kotlin.Unit.INSTANCE;
        };
        Intent intent = templateActivity.getIntent();
        // Extras are null when the activity has no intent.
        Bundle extras = intent != null ? intent.getExtras() : null;
        Intent intent2 = templateActivity.getIntent();
        // NullChecks.areEqual compares the action with the ACTION_SEND string, so a missing intent
        // or a null action also takes this branch.
        if (!NullChecks.areEqual(intent2 != null ? intent2.getAction() : null, "android.intent.action.SEND")) {
            Objects.toString(extras);
            Intent intent3 = templateActivity.getIntent();
            if (intent3 != null) {
                // GeneralModel is looked up under the key held in the key_data string resource of
                // the application instance.
                String key = QRScannerApplication.Companion.getInstance().getString(R.string.key_data);
                GeneralModel generalModel = IntentHelper.getExtra(intent3, key, GeneralModel.class);
            }
        }
        // Every template from "1" on uses this as its icon. Only the placeholder "0" uses ic_help.
        LogoIcon ic_restaurant = LogoIcon.ic_restaurant;
        // Runs before any lookup below, so the logos, bodies and markers read afterwards all come
        // from the state after the reset.
        viewModel.designViewModel.reset();
        // The ViewModel outlives a rotation, so without this clear a second call would append
        // another 18 entries after the old ones.
        viewModel.items.clear();
        // Entry "0" is the NONE placeholder with an empty GarraViaModel. Ids are the String
        // form of the list position, so each new id equals items.size() before its add. This holds
        // only while entries are added in order with no gaps.
        viewModel.items.add(new TemplateModel(String.valueOf(0), EnumShape.SQUARE, LogoIcon.ic_help, EnumGarraViaType.NONE, new GarraViaModel()));

        // Every template follows the same order: new model, logo by icon, body, marker, colour
        // map, then add. The logo search keeps the first match and leaves null when the icon is
        // absent, so the model gets a null logo instead of an error. The cast from Object throws
        // ClassCastException if the list holds any other type.
        GarraViaModel garraViaModel = new GarraViaModel();
        // logos holds defaultLogo (ic_help, typeIcon NONE) first and then one RES model with
        // CIRCLE as its own shape for each further LogoIcon value, so a match here is a resource
        // icon.
        LogoModel facebookLogo = null;
        // logos, bodies and positionMarkers are vals built when GarraViaViewModel is created, so
        // the reset above leaves these lists as they were.
        for (Object logo : viewModel.designViewModel.getLogos()) {
            // Each element is a LogoModel as logos is built, so the cast holds; enum constants
            // compare exactly with ==.
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_facebook) {
                // The template keeps the list's own LogoModel instance, not a copy, so the picker
                // entry and the template share one object.
                facebookLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel.setLogo(facebookLogo);
        // bodies maps EnumBody.values() in order, so index 1 is the second enum value, typed
        // NORMAL because its ordinal is below 3; getOrNull yields null instead of throwing on a
        // shorter list.
        garraViaModel.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        // Likewise index 1 of positionMarkers is the second EnumPositionMarker value, typed NORMAL
        // since its ordinal is below 4.
        garraViaModel.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 1));
        // Starts from the map createColorMap returns and overrides only the keys below. Template
        // "1" sets no QR_FRAME and no icon colours, so those keep whatever createColorMap put
        // there, if anything.
        HashMap createColorMap = GarraViaViewModel.createColorMap();
        // Every template in this list puts white on QR_BACKGROUND.
        createColorMap.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        // colorAccent on the data modules and ColorBlueV1 on the marker balls, while the frame
        // keeps createColorMap's "#000000" and the icon colours its "#FFFFFF" and "#000000".
        createColorMap.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.colorAccent));
        createColorMap.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.ColorBlueV1));
        // setColor must come before setMapColor, because it installs a fresh ColorModel and a map
        // set earlier would be lost. If getColor still returns null, the overrides are dropped
        // without any error.
        garraViaModel.setColor(GarraViaViewModel.createColorModel());
        ColorModel color = garraViaModel.getColor();
        if (color != null) {
            color.setMapColor(createColorMap);
        }
        // Type NORMAL. VIP is used only for "2", "5" and "6" in this list.
        viewModel.items.add(new TemplateModel(String.valueOf(1), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel));

        GarraViaModel garraViaModel2 = new GarraViaModel();
        LogoModel paypalLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_paypal) {
                paypalLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel2.setLogo(paypalLogo);
        // Templates "2" and "3" pass the same argument 2 for body and marker. They differ only in
        // logo, colours and type.
        garraViaModel2.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 2));
        // Index 2 of positionMarkers is the third EnumPositionMarker value, still typed NORMAL
        // under the cut of 4; index 2 of bodies is NORMAL under the cut of 3.
        garraViaModel2.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap2 = GarraViaViewModel.createColorMap();
        createColorMap2.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        // Foreground md_indigo_700 while frame and ball share ColorBlueV1, so the corner markers
        // stand apart from the data modules in colour.
        createColorMap2.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.md_indigo_700));
        // Unlike template "1", this one also sets QR_FRAME. Icon colours stay unset here and in
        // "3".
        createColorMap2.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.ColorBlueV1));
        createColorMap2.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.ColorBlueV1));
        garraViaModel2.setColor(GarraViaViewModel.createColorModel());
        ColorModel color2 = garraViaModel2.getColor();
        if (color2 != null) {
            color2.setMapColor(createColorMap2);
        }
        // VIP although its body and marker models are both typed NORMAL: the template's type is
        // chosen here, not derived from its parts.
        viewModel.items.add(new TemplateModel(String.valueOf(2), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.VIP, garraViaModel2));

        GarraViaModel garraViaModel3 = new GarraViaModel();
        LogoModel skypeLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_skype) {
                skypeLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel3.setLogo(skypeLogo);
        // Taken by index 2 exactly as in "2", so both templates hold the same BodyModel and
        // PositionMarkerModel instances from the lists.
        garraViaModel3.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 2));
        garraViaModel3.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap3 = GarraViaViewModel.createColorMap();
        createColorMap3.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap3.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryColorIndigo));
        // Frame black while ball and foreground share primaryColorIndigo, so only the outer ring
        // of each marker differs from the modules.
        createColorMap3.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.black));
        createColorMap3.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryColorIndigo));
        garraViaModel3.setColor(GarraViaViewModel.createColorModel());
        ColorModel color3 = garraViaModel3.getColor();
        if (color3 != null) {
            color3.setMapColor(createColorMap3);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(3), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel3));

        GarraViaModel garraViaModel4 = new GarraViaModel();
        LogoModel snapchatLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_snapchat) {
                snapchatLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel4.setLogo(snapchatLogo);
        // Index 1 again, so this template shares its BodyModel and PositionMarkerModel instances
        // with "1".
        garraViaModel4.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel4.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 1));
        HashMap createColorMap4 = GarraViaViewModel.createColorMap();
        createColorMap4.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap4.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryColorIndigo));
        // First template to set QR_BACKGROUND_ICON and QR_FOREGROUND_ICON. Every later template
        // sets both.
        createColorMap4.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.colorAccent));
        // QR_BACKGROUND_ICON is the key GarraViaViewModel.colorOf reads for the disc or square
        // behind the logo; here a white icon sits on colorAccent.
        createColorMap4.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        // Foreground, frame and ball repeat the colours of "3"; only the two icon colours are
        // added.
        createColorMap4.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.black));
        createColorMap4.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryColorIndigo));
        garraViaModel4.setColor(GarraViaViewModel.createColorModel());
        ColorModel color4 = garraViaModel4.getColor();
        if (color4 != null) {
            color4.setMapColor(createColorMap4);
        }
        // CIRCLE shape. Only "4", "6" and "17" are circles, "15" is ORIGINAL and the rest are
        // SQUARE.
        viewModel.items.add(new TemplateModel(String.valueOf(4), EnumShape.CIRCLE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel4));

        GarraViaModel garraViaModel5 = new GarraViaModel();
        LogoModel twitterLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_twitter) {
                twitterLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel5.setLogo(twitterLogo);
        // Body at index 1 as in "1" and "4", while the marker below moves to a new index.
        garraViaModel5.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        // The marker argument here is 4, while the body keeps 1. This pairing is unique to
        // template "5".
        garraViaModel5.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 4));
        HashMap createColorMap5 = GarraViaViewModel.createColorMap();
        createColorMap5.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        // The twitter colour goes on every part but the background and the icon backing, so
        // modules, frame, ball and icon all match.
        createColorMap5.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.twitter));
        // White icon backing with a twitter-coloured icon, the reverse of the white icon on
        // colorAccent in "4".
        createColorMap5.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap5.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.twitter));
        createColorMap5.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.twitter));
        createColorMap5.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.twitter));
        garraViaModel5.setColor(GarraViaViewModel.createColorModel());
        ColorModel color5 = garraViaModel5.getColor();
        if (color5 != null) {
            color5.setMapColor(createColorMap5);
        }
        // Index 4 of positionMarkers has ordinal 4, which is not below 4, so this marker is the
        // first VIP-typed one, in line with the template's own VIP type.
        viewModel.items.add(new TemplateModel(String.valueOf(5), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.VIP, garraViaModel5));

        GarraViaModel garraViaModel6 = new GarraViaModel();
        LogoModel dogLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_dog) {
                dogLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel6.setLogo(dogLogo);
        // Template "6" picks its body and marker by enum value rather than through
        // CollectionsKt.getOrNull. It therefore does not depend on where STAR or CORNER_25PX sit in
        // their lists. Either search leaves null when the value is missing.
        BodyModel starBody = null;
        // bodies holds one BodyModel per EnumBody value, so the cast holds and the loop finds at
        // most one STAR, the ten-point shape drawModule draws.
        for (Object body : viewModel.designViewModel.getBodies()) {
            if (((BodyModel) body).getEnumBody() == EnumBody.STAR) {
                starBody = (BodyModel) body;
                break;
            }
        }
        garraViaModel6.setBody(starBody);
        PositionMarkerModel cornerMarker = null;
        // positionMarkers also holds one model per enum value, so this finds the single
        // CORNER_25PX model, which radii rounds by 35 percent of the marker width.
        for (Object marker : viewModel.designViewModel.getPositionMarkers()) {
            if (((PositionMarkerModel) marker).getEnumPositionMarker() == EnumPositionMarker.CORNER_25PX) {
                cornerMarker = (PositionMarkerModel) marker;
                break;
            }
        }
        garraViaModel6.setPositionMarker(cornerMarker);
        HashMap createColorMap6 = GarraViaViewModel.createColorMap();
        createColorMap6.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        // primaryDarkColorBrown drives foreground, frame and ball alike; "17" reuses it for its
        // foreground.
        createColorMap6.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorBrown));
        // White icon backing, as in "5" and "9".
        createColorMap6.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.white));
        // The icon foreground is transparent here, where the other templates use white or a solid
        // colour.
        createColorMap6.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.transparent));
        createColorMap6.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorBrown));
        createColorMap6.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorBrown));
        garraViaModel6.setColor(GarraViaViewModel.createColorModel());
        ColorModel color6 = garraViaModel6.getColor();
        if (color6 != null) {
            color6.setMapColor(createColorMap6);
        }
        // VIP set on the template itself; the STAR body's own NORMAL or VIP flag depends on STAR's
        // ordinal, which this line does not read.
        viewModel.items.add(new TemplateModel(String.valueOf(6), EnumShape.CIRCLE, ic_restaurant, EnumGarraViaType.VIP, garraViaModel6));

        GarraViaModel garraViaModel7 = new GarraViaModel();
        LogoModel restaurantLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            // Compares against the shared ic_restaurant local, so this template's logo is the same
            // icon every entry from "1" on shows.
            if (((LogoModel) logo).getEnumIcon() == ic_restaurant) {
                restaurantLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel7.setLogo(restaurantLogo);
        // Index 1 body, as in most templates; only "2", "3" and "6" pick another body.
        garraViaModel7.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        // The marker is found by EnumPositionMarker.DEFAULT. Template "8" repeats the same search,
        // and both fall back to null if DEFAULT is absent.
        PositionMarkerModel defaultMarker = null;
        for (Object marker : viewModel.designViewModel.getPositionMarkers()) {
            if (((PositionMarkerModel) marker).getEnumPositionMarker() == EnumPositionMarker.DEFAULT) {
                defaultMarker = (PositionMarkerModel) marker;
                break;
            }
        }
        // DEFAULT is the marker value that GarraViaViewModel.refreshPosition stores as null and
        // that radii draws with square corners.
        garraViaModel7.setPositionMarker(defaultMarker);
        HashMap createColorMap7 = GarraViaViewModel.createColorMap();
        createColorMap7.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        // inbox_primary_dark on modules, frame and ball, with colorAccent behind the icon as in
        // "4" and "10".
        createColorMap7.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.inbox_primary_dark));
        createColorMap7.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.colorAccent));
        createColorMap7.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap7.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.inbox_primary_dark));
        createColorMap7.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.inbox_primary_dark));
        garraViaModel7.setColor(GarraViaViewModel.createColorModel());
        ColorModel color7 = garraViaModel7.getColor();
        if (color7 != null) {
            color7.setMapColor(createColorMap7);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(7), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel7));

        GarraViaModel garraViaModel8 = new GarraViaModel();
        LogoModel wifiLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_wifi) {
                wifiLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel8.setLogo(wifiLogo);
        garraViaModel8.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        PositionMarkerModel defaultMarker2 = null;
        for (Object marker : viewModel.designViewModel.getPositionMarkers()) {
            if (((PositionMarkerModel) marker).getEnumPositionMarker() == EnumPositionMarker.DEFAULT) {
                defaultMarker2 = (PositionMarkerModel) marker;
                break;
            }
        }
        // The same PositionMarkerModel instance as in "7", since both searches stop at the single
        // DEFAULT entry of the list.
        garraViaModel8.setPositionMarker(defaultMarker2);
        HashMap createColorMap8 = GarraViaViewModel.createColorMap();
        createColorMap8.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap8.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.colorPrimaryDark));
        // primaryColorBrown behind the icon, shared with "15".
        createColorMap8.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.primaryColorBrown));
        createColorMap8.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap8.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.colorPrimaryDark));
        createColorMap8.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.colorPrimaryDark));
        garraViaModel8.setColor(GarraViaViewModel.createColorModel());
        ColorModel color8 = garraViaModel8.getColor();
        if (color8 != null) {
            color8.setMapColor(createColorMap8);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(8), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel8));

        GarraViaModel garraViaModel9 = new GarraViaModel();
        LogoModel heartLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_heart) {
                heartLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel9.setLogo(heartLogo);
        // From "9" through "17" every template takes body index 1 and marker index 2 and gives
        // foreground, frame and ball one colour, as "7" and "8" also do for their colours.
        garraViaModel9.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel9.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap9 = GarraViaViewModel.createColorMap();
        createColorMap9.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap9.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorPink));
        createColorMap9.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.white));
        // colorRed on the icon is unique to this template; from "7" on the others use white there.
        createColorMap9.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.colorRed));
        createColorMap9.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorPink));
        createColorMap9.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorPink));
        garraViaModel9.setColor(GarraViaViewModel.createColorModel());
        ColorModel color9 = garraViaModel9.getColor();
        if (color9 != null) {
            color9.setMapColor(createColorMap9);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(9), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel9));

        GarraViaModel garraViaModel10 = new GarraViaModel();
        LogoModel messageLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_message) {
                messageLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel10.setLogo(messageLogo);
        garraViaModel10.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel10.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap10 = GarraViaViewModel.createColorMap();
        createColorMap10.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap10.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorPurple));
        // colorAccent behind the icon again, shared with "4" and "7".
        createColorMap10.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.colorAccent));
        createColorMap10.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap10.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorPurple));
        createColorMap10.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorPurple));
        garraViaModel10.setColor(GarraViaViewModel.createColorModel());
        ColorModel color10 = garraViaModel10.getColor();
        if (color10 != null) {
            color10.setMapColor(createColorMap10);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(10), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel10));

        GarraViaModel garraViaModel11 = new GarraViaModel();
        LogoModel locationLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_location) {
                locationLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel11.setLogo(locationLogo);
        garraViaModel11.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel11.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap11 = GarraViaViewModel.createColorMap();
        createColorMap11.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap11.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorDeepPurple));
        // secondaryColorLightGreen behind the icon is the only secondary-palette colour in this
        // list.
        createColorMap11.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.secondaryColorLightGreen));
        createColorMap11.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap11.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorDeepPurple));
        createColorMap11.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorDeepPurple));
        garraViaModel11.setColor(GarraViaViewModel.createColorModel());
        ColorModel color11 = garraViaModel11.getColor();
        if (color11 != null) {
            color11.setMapColor(createColorMap11);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(11), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel11));

        GarraViaModel garraViaModel12 = new GarraViaModel();
        LogoModel contactLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_contact) {
                contactLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel12.setLogo(contactLogo);
        garraViaModel12.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel12.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap12 = GarraViaViewModel.createColorMap();
        createColorMap12.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap12.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorCyan));
        // primaryColorPink behind the icon, the same as in "16".
        createColorMap12.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.primaryColorPink));
        createColorMap12.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap12.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorCyan));
        createColorMap12.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorCyan));
        garraViaModel12.setColor(GarraViaViewModel.createColorModel());
        ColorModel color12 = garraViaModel12.getColor();
        if (color12 != null) {
            color12.setMapColor(createColorMap12);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(12), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel12));

        GarraViaModel garraViaModel13 = new GarraViaModel();
        LogoModel calendarLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_calender) {
                calendarLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel13.setLogo(calendarLogo);
        garraViaModel13.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel13.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap13 = GarraViaViewModel.createColorMap();
        createColorMap13.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap13.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorTeal));
        // primaryColorLightGreen behind the icon, while "14" puts primaryDarkColorLightGreen on
        // its modules.
        createColorMap13.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.primaryColorLightGreen));
        createColorMap13.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap13.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorTeal));
        createColorMap13.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorTeal));
        garraViaModel13.setColor(GarraViaViewModel.createColorModel());
        ColorModel color13 = garraViaModel13.getColor();
        if (color13 != null) {
            color13.setMapColor(createColorMap13);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(13), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel13));

        GarraViaModel garraViaModel14 = new GarraViaModel();
        LogoModel phoneLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_phone) {
                phoneLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel14.setLogo(phoneLogo);
        garraViaModel14.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel14.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap14 = GarraViaViewModel.createColorMap();
        createColorMap14.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap14.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorLightGreen));
        // primaryColorAmber appears only here; "16" puts primaryDarkColorAmberStrong on its
        // modules.
        createColorMap14.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.primaryColorAmber));
        createColorMap14.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap14.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorLightGreen));
        createColorMap14.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorLightGreen));
        garraViaModel14.setColor(GarraViaViewModel.createColorModel());
        ColorModel color14 = garraViaModel14.getColor();
        if (color14 != null) {
            color14.setMapColor(createColorMap14);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(14), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel14));

        GarraViaModel garraViaModel15 = new GarraViaModel();
        LogoModel textLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_text) {
                textLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel15.setLogo(textLogo);
        garraViaModel15.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel15.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap15 = GarraViaViewModel.createColorMap();
        createColorMap15.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap15.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorLimeStrong));
        // primaryColorBrown behind the icon, as in "8".
        createColorMap15.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.primaryColorBrown));
        createColorMap15.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap15.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorLimeStrong));
        createColorMap15.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorLimeStrong));
        garraViaModel15.setColor(GarraViaViewModel.createColorModel());
        ColorModel color15 = garraViaModel15.getColor();
        if (color15 != null) {
            color15.setMapColor(createColorMap15);
        }
        // The only template with ORIGINAL shape.
        viewModel.items.add(new TemplateModel(String.valueOf(15), EnumShape.ORIGINAL, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel15));

        GarraViaModel garraViaModel16 = new GarraViaModel();
        LogoModel birthdayLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_birthday) {
                birthdayLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel16.setLogo(birthdayLogo);
        garraViaModel16.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel16.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap16 = GarraViaViewModel.createColorMap();
        createColorMap16.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        createColorMap16.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorAmberStrong));
        // primaryColorPink behind the icon, as in "12".
        createColorMap16.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.primaryColorPink));
        createColorMap16.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap16.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorAmberStrong));
        createColorMap16.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorAmberStrong));
        garraViaModel16.setColor(GarraViaViewModel.createColorModel());
        ColorModel color16 = garraViaModel16.getColor();
        if (color16 != null) {
            color16.setMapColor(createColorMap16);
        }
        viewModel.items.add(new TemplateModel(String.valueOf(16), EnumShape.SQUARE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel16));

        GarraViaModel garraViaModel17 = new GarraViaModel();
        LogoModel networkLogo = null;
        for (Object logo : viewModel.designViewModel.getLogos()) {
            if (((LogoModel) logo).getEnumIcon() == LogoIcon.ic_network) {
                networkLogo = (LogoModel) logo;
                break;
            }
        }
        garraViaModel17.setLogo(networkLogo);
        garraViaModel17.setBody(CollectionsKt.getOrNull(viewModel.designViewModel.getBodies(), 1));
        garraViaModel17.setPositionMarker(CollectionsKt.getOrNull(viewModel.designViewModel.getPositionMarkers(), 2));
        HashMap createColorMap17 = GarraViaViewModel.createColorMap();
        createColorMap17.put(EnumImage.QR_BACKGROUND, ColorHelper.getColor(R.color.white));
        // The same foreground as "6", but this template is NORMAL and takes its body and marker by
        // index rather than by enum search.
        createColorMap17.put(EnumImage.QR_FOREGROUND, ColorHelper.getColor(R.color.primaryDarkColorBrown));
        // colorPrimary behind the icon, while "8" puts colorPrimaryDark on its modules.
        createColorMap17.put(EnumImage.QR_BACKGROUND_ICON, ColorHelper.getColor(R.color.colorPrimary));
        createColorMap17.put(EnumImage.QR_FOREGROUND_ICON, ColorHelper.getColor(R.color.white));
        createColorMap17.put(EnumImage.QR_FRAME, ColorHelper.getColor(R.color.primaryDarkColorBrown));
        createColorMap17.put(EnumImage.QR_BALL, ColorHelper.getColor(R.color.primaryDarkColorBrown));
        garraViaModel17.setColor(GarraViaViewModel.createColorModel());
        ColorModel color17 = garraViaModel17.getColor();
        if (color17 != null) {
            color17.setMapColor(createColorMap17);
        }
        // After this add items holds 18 entries: the placeholder and 17 designed templates.
        viewModel.items.add(new TemplateModel(String.valueOf(17), EnumShape.CIRCLE, ic_restaurant, EnumGarraViaType.NORMAL, garraViaModel17));
        // Title and subtitle are set to empty strings, not null, after all items exist and just
        // before the adapter update.
        viewModel.designViewModel.setTitle("");
        // The reset above leaves title and subtitle untouched, so these two setters are what empty
        // them.
        viewModel.designViewModel.setSubtitle("");
        // Must stay last: the callback copies viewModel.items into the adapter at this moment.
        // Templates added after it would not show until the next setItems.
        onTemplatesLoaded.invoke(Boolean.TRUE);
    }
}
