/*
 * Lists ready-made designs and hands the tapped one to NewGarraViaActivity through its static
 * templateSelectedCallback, then closes. Layout views are looked up by hand in the nested Bar and
 * Binding classes after setContentView, while list setup is left to TemplateActivityHelper.initUI.
 * openPremium launches the NorveTiaLauncher intent for one template, and its result goes to a
 * TemplateResultCallback.
 */
package rentatra.co.qrscanner.ui.garravia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.TreeSet;

import app.garravia.GarraViaNavViewModel;
import app.garravia.TemplateActivityHelper;
import app.garravia.TemplateAdapter;
import app.garravia.TemplateResultCallback;
import kotlin.jvm.functions.Function1;
import norvetia.launcher.NorveTiaLauncher;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.model.EnumView;
import rentatra.co.qrscanner.model.TemplateModel;

/**
 * The template screen: a tile per ready-made design; a tap hands it to the design editor, a locked
 * one opens the premium popup first.
 */
public class TemplateActivity extends AppCompatActivity implements TemplateAdapter.OnTemplateClickListener {
    /**
     * viewModel.items is indexed by adapter position in both onItemClick and openPremium, so the
     * adapter must show that list in the same order.
     */
    public GarraViaNavViewModel viewModel;
    public TreeSet<String> loadedList;
    public TemplateAdapter adapter;
    private Binding binding;
    /**
     * Registered as a field initialiser, because registerForActivityResult must be called before
     * the activity is started.
     */
    private final ActivityResultLauncher<Intent> premium = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TemplateResultCallback(this));

    /**
     * A plain findViewById holder for the top bar; a view missing from the current layout leaves
     * its field null.
     */
    public static final class Bar {
        public final ImageView imgDone;
        public final TextView tvTitle;
        public final ImageView imgCancel;
        public final ImageView imgSave;
        public final ImageView imgShare;

        Bar(AppCompatActivity activity) {
            imgDone = activity.findViewById(R.id.imgDone);
            tvTitle = activity.findViewById(R.id.tvTitle);
            imgCancel = activity.findViewById(R.id.imgCancel);
            imgSave = activity.findViewById(R.id.imgSave);
            imgShare = activity.findViewById(R.id.imgShare);
        }
    }

    public static final class Binding {
        public final Bar doneCancelBar;
        public final RecyclerView recyclerView;

        Binding(AppCompatActivity activity) {
            doneCancelBar = new Bar(activity);
            recyclerView = activity.findViewById(R.id.recyclerView);
        }
    }

    public GarraViaNavViewModel getViewModel() {
        return viewModel;
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        // Has to follow setContentView, so the lookups find the inflated views.
        binding = new Binding(this);
        TemplateActivityHelper.initUI(this);
    }

    /** The editor takes the template tapped. */
    @Override
    public void onItemClick(int position) {
        // If no editor has set the callback, nothing is sent, but the screen still closes.
        Function1 callback = NewGarraViaActivity.templateSelectedCallback;
        if (callback != null) {
            // The item is passed uncast; the editor's callback casts it to TemplateModel.
            callback.invoke(viewModel.items.get(position));
        }
        finish();
    }

    /** The premium popup for the locked template at position. */
    public void openPremium(int position) {
        // Unlike NewGarraViaActivity.unlocked, the intent carries the template's own design and
        // shape, with the code and uuId taken from viewModel.designViewModel.
        TemplateModel template = (TemplateModel) viewModel.items.get(position);
        premium.launch(NorveTiaLauncher.buildNorveTiaIntentWithDefaults(this, template.getGarraVia(), template.getEnumShape(), viewModel.designViewModel.code,
                viewModel.designViewModel.uuId, null, EnumView.TEMPLATE, position, NorveTiaLauncher.DEFAULT_FONT));
    }
}
