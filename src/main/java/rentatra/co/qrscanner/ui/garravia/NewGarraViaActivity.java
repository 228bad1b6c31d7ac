/*
 * Runs the code design editor: one grid RecyclerView, backed by a MultiTypeAdapter, lists category
 * headers, position markers, bodies, colour parts and two text slots, while the view model's
 * preview LiveData fills the image. Each change is first written into GarraViaViewModel and then
 * redrawn by the matching refresh call. The changes come from a marker or body tap, a template, a
 * popup colour, a returned text or a cropped logo picture, and every one except the logo also
 * rebuilds the list through showOptions. Text and logo come back as activity results. Template and
 * colour choices come back through public static Function1 fields, set in onCreate and openColor;
 * TemplateActivity invokes templateSelectedCallback.
 */
package rentatra.co.qrscanner.ui.garravia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import app.activity.BaseActivity2;
import app.camera.MultiCallback;
import app.auth.AppUtils;
import app.auth.LogoIcon;
import app.cropimage.CropIntentBuilder;
import app.garravia.BodyAdapter;
import app.garravia.CategoryAdapter;
import app.garravia.CategoryItem;
import app.garravia.ColorSquareAdapter;
import app.garravia.GarraViaActivityHelper;
import app.garravia.GarraViaViewModel;
import app.garravia.PositionMarkerAdapter;
import app.ui.binding.NewGarraViaBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import norvetia.launcher.NorveTiaLauncher;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.BodyModel;
import rentatra.co.qrscanner.model.EnumGarraViaType;
import rentatra.co.qrscanner.model.EnumImage;
import rentatra.co.qrscanner.model.EnumShape;
import rentatra.co.qrscanner.model.EnumTypeIcon;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.model.GarraViaModel;
import rentatra.co.qrscanner.model.LogoModel;
import rentatra.co.qrscanner.model.PositionMarkerModel;
import rentatra.co.qrscanner.model.TemplateModel;
import rentatra.co.qrscanner.model.TextDataModel;
import rentatra.co.qrscanner.model.TextModel;
import rentatra.co.qrscanner.ui.changedesigntext.GarraViaTextActivity;

/**
 * The design editor: the code's preview over the options (position markers, body, colours, texts), a tap
 * on the preview for a logo picture, the bar's template and save.
 */
public class NewGarraViaActivity extends BaseActivity2 {
    /**
     * These three named sub-interfaces give onCreate a type to cast each method reference or
     * lambda to, matching the listener each adapter constructor expects.
     */
    public interface OnBodyClickListener extends BodyAdapter.OnItemClickListener {
    }

    public interface PositionMarkerSelectListener extends PositionMarkerAdapter.OnPositionSelectedListener {
    }

    public interface SquareSelectedListener extends ColorSquareAdapter.OnSquareSelectedListener {
    }

    /**
     * Grid width, and also the span the lookup in onCreate gives each CategoryItem header, so a
     * header always fills a whole row.
     */
    private static final int COLUMNS = 4;
    /**
     * COLOR_PARTS and COLOR_NAMES are matched by position: ColorPartBinder titles a part with
     * COLOR_NAMES[COLOR_PARTS.indexOf(part)], so QR_FRAME at index 2 gets R.string.color_frame.
     * Both must keep the same length and order.
     */
    private static final List<EnumImage> COLOR_PARTS = Arrays.asList(EnumImage.QR_FOREGROUND, EnumImage.QR_BACKGROUND, EnumImage.QR_FRAME, EnumImage.QR_BALL);
    private static final int[] COLOR_NAMES = {R.string.color_foreground, R.string.color_background, R.string.color_frame, R.string.color_ball};
    /**
     * The slots listed under the Texts header, in this order; showOptions gives a slot with no
     * saved text a placeholder row.
     */
    private static final List<EnumImage> TEXT_PARTS = Arrays.asList(EnumImage.QR_TEXT_TOP, EnumImage.QR_TEXT_BOTTOM);

    /** Told each colour chosen in the colour popup. */
    public static Function1<String, Unit> colorListener;
    /** Told each colour the colour popup's picker gives. */
    public static Function1 colorChangedCallback;
    /** Told the template chosen on the template screen. */
    public static Function1 templateSelectedCallback;

    /**
     * Not assigned anywhere in this class, yet onCreate reads it right after
     * GarraViaActivityHelper.initUI(this), so it must be non-null by then.
     */
    public GarraViaViewModel viewModel;
    private NewGarraViaBinding binding;
    /**
     * One adapter holds the whole mixed list; the class of each item picks the binder registered
     * for it in onCreate.
     */
    private final MultiTypeAdapter options = new MultiTypeAdapter();
    /**
     * Shared with the ColorSquareAdapter of the text rows; their tap handler opens the text screen
     * for this set's first, lowest-ordered entry.
     */
    private final TreeSet<TextModel> textSelection = new TreeSet<>();

    /**
     * Results of the screen launched by unlocked() go to a MultiCallback built with 0 and this
     * activity.
     */
    private final ActivityResultLauncher<Intent> premium = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(0, this));

    /**
     * Gets the cropped image and reads it through the content resolver. A missing Uri, or a stream
     * BitmapFactory cannot decode, leaves the design as it was.
     */
    private final ActivityResultLauncher<Intent> cropLogo = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Uri uri = CropIntentBuilder.CropResult.getDesignDataUri(result.getData());
        if (uri == null) return;
        // try-with-resources closes the stream on every path; an IOException is printed and the
        // design is left unchanged.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return;
            viewModel.logoBitmap = bitmap;
            // Only the icon enum of the previous logo is carried over; shape, icon type and type
            // are replaced with SQUARE, BITMAP and NORMAL, in line with the square crop.
            viewModel.logo = new LogoModel(viewModel.logo.getEnumIcon(), EnumShape.SQUARE, EnumTypeIcon.BITMAP, EnumGarraViaType.NORMAL, true);
            viewModel.shape = EnumShape.SQUARE;
            // The option list is not rebuilt here, as none of its items reads the logo.
            viewModel.refreshLogo();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    });

    /** A picture for the logo, cropped square before it is used. */
    public final ActivityResultLauncher<String> pickLogo = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            // The crop writes to a fixed file named cropped in the cache folder, so each pick
            // overwrites the previous one, and the crop is held to a 1:1 aspect.
            cropLogo.launch(new CropIntentBuilder(uri, Uri.fromFile(new File(getCacheDir(), "cropped"))).setSquareAspectRatio().buildIntent(this, true));
        }
    });

    public GarraViaViewModel getViewModel() {
        return viewModel;
    }

    public NewGarraViaBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewGarraViaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, so the helper finds the inflated views.
        GarraViaActivityHelper.initUI(this);
        // Reassigned on every onCreate, so a recreated activity replaces whatever callback an
        // earlier instance left; TemplateActivity passes it the tapped item, cast here to
        // TemplateModel.
        templateSelectedCallback = template -> {
            applyTemplate((TemplateModel) template);
            return Unit.INSTANCE;
        };
        // Observed with this activity as lifecycle owner, so the preview updates only while the
        // activity is at least started.
        viewModel.getPreview().observe(this, bitmap -> binding.imgQRCode.setImageBitmap(bitmap));
        options.register(CategoryItem.class, (ItemViewBinder) new CategoryAdapter());
        // Markers and bodies each get their own empty TreeSet, whereas text rows share
        // textSelection with the tap handler below.
        options.register(PositionMarkerModel.class, (ItemViewBinder) new PositionMarkerAdapter(new TreeSet<>(), this, (PositionMarkerSelectListener) this::selectMarker));
        options.register(BodyModel.class, (ItemViewBinder) new BodyAdapter(new TreeSet<>(), this, (OnBodyClickListener) this::selectBody));
        options.register(EnumImage.class, new ColorPartBinder());
        // The handler ignores which row was tapped and opens the text screen for
        // textSelection.first().
        options.register(TextModel.class, (ItemViewBinder) new ColorSquareAdapter(textSelection, this, (SquareSelectedListener) () -> openText(textSelection.first().getType())));
        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMNS);
        // Headers span all four columns and every other item one cell. With five markers, for
        // example, the markers fill one row plus one cell before the Body header starts a new row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return options.getItems().get(position) instanceof CategoryItem ? COLUMNS : 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(options);
        // First fill; each later change calls showOptions again.
        showOptions();
    }

    /** The options, each marked selected when it is the design's. */
    private void showOptions() {
        // Rebuilds the list from scratch in a fixed order: markers, bodies, colour parts, then
        // text slots, each after its header. Each marker and body has its selected flag recomputed
        // by comparing its enum with the design's.
        List<Object> items = new ArrayList<>();
        items.add(new CategoryItem(getString(R.string.position_marker)));
        for (PositionMarkerModel marker : viewModel.getPositionMarkers()) {
            marker.setSelected(marker.getEnumPositionMarker() == viewModel.positionMarker.getEnumPositionMarker());
            items.add(marker);
        }
        items.add(new CategoryItem(getString(R.string.body)));
        for (BodyModel body : viewModel.getBodies()) {
            body.setSelected(body.getEnumBody() == viewModel.body.getEnumBody());
            items.add(body);
        }
        items.add(new CategoryItem(getString(R.string.color)));
        items.addAll(COLOR_PARTS);
        items.add(new CategoryItem(getString(R.string.texts)));
        for (EnumImage part : TEXT_PARTS) {
            TextModel text = viewModel.textData().get(part);
            // The placeholder is built here and not put into textData, so an untouched slot stays
            // absent from the design until the text screen returns text for it.
            items.add(text != null ? text : new TextModel(LogoIcon.ic_text, part, EnumGarraViaType.NORMAL, new TextDataModel("#000000", null, null, "", 64)));
        }
        options.setItems(items);
        // Every row is redrawn, which the recomputed selection flags need.
        options.notifyDataSetChanged();
    }

    /** A VIP option is used at once only with pro; else the premium popup opens for it. */
    private boolean unlocked(EnumGarraViaType type, EnumView view, int index) {
        // Returns true at once for a NORMAL option or when AppUtils.isProVersion() holds.
        // Otherwise it launches the NorveTiaLauncher intent with the current design, the view kind
        // and the option's index, then returns false so the caller leaves the design unchanged.
        if (type == EnumGarraViaType.NORMAL || AppUtils.isProVersion()) return true;
        premium.launch(NorveTiaLauncher.buildNorveTiaIntentWithDefaults(this, viewModel.buildConfig(), viewModel.getBaseData(), viewModel.code,
                viewModel.uuId, null, view, index, NorveTiaLauncher.DEFAULT_FONT));
        return false;
    }

    private void selectMarker(int position) {
        // position counts the headers too, so indexOf maps the model back to its place in the
        // marker list: the first marker sits at adapter position 1 but index 0.
        PositionMarkerModel marker = (PositionMarkerModel) options.getItems().get(position);
        int index = viewModel.getPositionMarkers().indexOf(marker);
        if (unlocked(marker.getEnumGarraViaType(), EnumView.POSITION_MARKER, index)) applyOption(EnumView.POSITION_MARKER, index);
    }

    /**
     * Same mapping against the body list. With five markers, for example, the first body sits at
     * adapter position 7, after header 0, markers 1 to 5 and header 6, but at index 0.
     */
    private void selectBody(int position) {
        BodyModel body = (BodyModel) options.getItems().get(position);
        int index = viewModel.getBodies().indexOf(body);
        if (unlocked(body.getEnumGarraViaType(), EnumView.BODY, index)) applyOption(EnumView.BODY, index);
    }

    /** The design takes the option at index of the view's list (body or position marker). */
    public void applyOption(EnumView view, int index) {
        // index points into the view model's own list, not the adapter. Any other EnumView changes
        // nothing, but the list is still rebuilt.
        if (view == EnumView.BODY) {
            viewModel.body = viewModel.getBodies().get(index);
            viewModel.refreshBody();
        } else if (view == EnumView.POSITION_MARKER) {
            viewModel.positionMarker = viewModel.getPositionMarkers().get(index);
            viewModel.refreshPosition();
        }
        showOptions();
    }

    /** The design takes the template's parts; a part it leaves out goes back to its default. */
    private void applyTemplate(TemplateModel template) {
        // A part the template leaves null falls back to the matching GarraViaViewModel default.
        GarraViaModel design = template.getGarraVia();
        viewModel.logo = design.getLogo() != null ? design.getLogo() : GarraViaViewModel.defaultLogo();
        viewModel.color = design.getColor() != null ? design.getColor() : GarraViaViewModel.defaultColor();
        viewModel.positionMarker = design.getPositionMarker() != null ? design.getPositionMarker() : GarraViaViewModel.defaultPositionMarker();
        viewModel.body = design.getBody() != null ? design.getBody() : GarraViaViewModel.defaultBody();
        // Cleared so a picture picked earlier is not carried into the template's design.
        viewModel.logoBitmap = null;
        // The shape is taken from the template itself, not from its GarraViaModel.
        viewModel.setShape(template.getEnumShape());
        viewModel.refreshLogo();
        viewModel.refreshColor();
        viewModel.refreshPosition();
        viewModel.refreshBody();
        showOptions();
    }

    /**
     * The listener captures part, so each popup writes only the colour of the part it was opened
     * for, then refreshes colours and rebuilds the list.
     */
    private void openColor(EnumImage part) {
        colorListener = hex -> {
            viewModel.colorData().put(part, hex);
            viewModel.refreshColor();
            showOptions();
            return Unit.INSTANCE;
        };
        // Only forwards to colorListener, casting the untyped value to String.
        colorChangedCallback = hex -> colorListener.invoke((String) hex);
        // The popup gets a HashMap copy of the colour map, which is Serializable for the extra;
        // viewModel.colorData() changes only through the listeners.
        startActivity(new Intent(this, PopupColorActivity.class).putExtra(PopupColorActivity.KEY_IMAGE_TYPE, part)
                .putExtra(PopupColorActivity.KEY_MAP_COLOR, new HashMap<>(viewModel.colorData())));
    }

    /** A text of the design from the text screen: kept, or dropped when left empty. */
    private final ActivityResultLauncher<Intent> textLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // A cancelled result, or one without data, changes nothing.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) return;
        TextModel text = (TextModel) result.getData().getSerializableExtra(GarraViaTextActivity.KEY_TEXT);
        // A null or empty text removes the slot from textData, so showOptions shows its
        // placeholder again; otherwise the returned model replaces the slot's entry.
        if (text.getData().getCurrentText() == null || text.getData().getCurrentText().isEmpty()) {
            viewModel.textData().remove(text.getType());
        } else {
            viewModel.textData().put(text.getType(), text);
        }
        viewModel.refreshText();
        showOptions();
    });

    private void openText(EnumImage part) {
        // Sends the slot, the code and the current design config; the answer comes back to
        // textLauncher.
        textLauncher.launch(new Intent(this, GarraViaTextActivity.class).putExtra(GarraViaTextActivity.KEY_TYPE, part)
                .putExtra(GarraViaTextActivity.KEY_CODE, viewModel.code).putExtra(GarraViaTextActivity.KEY_DESIGN, viewModel.buildConfig()));
    }

    /** A part of the image with its colour; a tap opens the colour popup for it. */
    private final class ColorPartBinder extends ItemViewBinder<EnumImage, RecyclerView.ViewHolder> {
        /**
         * RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.color_part_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, EnumImage item) {
            // A part with no colour of its own shows the default from createColorMap();
            // Color.parseColor throws on a malformed string, so both maps must hold valid colour
            // strings.
            String hex = viewModel.colorData().get(item);
            if (hex == null) hex = GarraViaViewModel.createColorMap().get(item);
            holder.itemView.findViewById(R.id.colorPreview).setBackgroundColor(Color.parseColor(hex));
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(COLOR_NAMES[COLOR_PARTS.indexOf(item)]);
            // Reset on every bind, so a recycled row opens the popup for the part it now shows.
            holder.itemView.setOnClickListener(v -> openColor(item));
        }
    }
}
