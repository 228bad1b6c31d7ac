/*
 * Shows the list of creatable code types and opens a create screen for the one tapped. createView
 * inflates the layout and stores the binding. observeData subscribes a GenerateListObserver to the
 * view model's list, and that observer fills the recycler with GenerateItem cells whose listener
 * is this fragment. A tap comes back through onCreateTypeClicked, which maps the type number to an
 * activity class and starts it. The binding field is shared state and must be set by createView
 * before the first list emission arrives.
 */
package createscreen.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.util.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.auth.AppUtils;
import app.auth.BaseFragment;
import app.ui.binding.FrameSimpleRecyclerBinding;
import app.support.AppHelpers;

import com.jaychang.srv.SimpleRecyclerView;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.ui.create.BarcodeActivity;
import rentatra.co.qrscanner.ui.create.ContactActivity;
import rentatra.co.qrscanner.ui.create.EmailActivity;
import rentatra.co.qrscanner.ui.create.EventActivity;
import rentatra.co.qrscanner.ui.create.LocationActivity;
import rentatra.co.qrscanner.ui.create.MessageActivity;
import rentatra.co.qrscanner.ui.create.TelephoneActivity;
import rentatra.co.qrscanner.ui.create.TextActivity;
import rentatra.co.qrscanner.ui.create.UrlActivity;
import rentatra.co.qrscanner.ui.create.WifiActivity;
import rentatra.co.qrscanner.viewmodel.GenerateViewModel;

public final class GenerateFragment extends BaseFragment implements GenerateItem.GenerateItemListener {
    /**
     * Set only in createView; GenerateListObserver reads it, so it stays null until the view has
     * been created.
     */
    public FrameSimpleRecyclerBinding binding;

    /** User interaction events. */
    @Override
    public final void onCreateTypeClicked(int type, boolean isPremiumOnly) {
        // Type numbers 0 to 9 each map to one create screen, and isPremiumOnly plays no part in
        // the choice; any other number reaches default and nothing opens.
        switch (type) {
            case 0:
                startCreateActivity(BarcodeActivity.class);
                break;
            case 1:
                startCreateActivity(EmailActivity.class);
                break;
            case 2:
                startCreateActivity(MessageActivity.class);
                break;
            case 3:
                startCreateActivity(LocationActivity.class);
                break;
            case 4:
                startCreateActivity(EventActivity.class);
                break;
            case 5:
                startCreateActivity(ContactActivity.class);
                break;
            case 6:
                startCreateActivity(TelephoneActivity.class);
                break;
            case 7:
                startCreateActivity(TextActivity.class);
                break;
            case 8:
                startCreateActivity(WifiActivity.class);
                break;
            case 9:
                startCreateActivity(UrlActivity.class);
                break;
            default:
                break;
        }
    }

    /** Opens the given create screen with an empty data extra. */
    private void startCreateActivity(Class<?> target) {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, target);
        Bundle bundle = new Bundle();
        // The key comes from a string resource; putting null still adds the key, so the target
        // finds the key present with a null value.
        bundle.putSerializable(QRScannerApplication.instanceHolder.getInstance().getString(R.string.key_data), null);
        intent.putExtras(bundle);
        // The launch is skipped when the fragment has no activity.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /** Lifecycle callbacks; each only touches the shared AppUtils instance. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Calling getClass() on the shared instance throws NullPointerException if that instance
        // is null, so each lifecycle callback fails at once in that case.
        AppUtils.instance.getClass();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.instance.getClass();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppUtils.instance.getClass();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppUtils.instance.getClass();
    }

    /** Inflates the layout and binds its views. */
    @Override
    public final View createView() {
        // The layout is inflated without a parent and not attached; the returned root is handed
        // back to the caller of createView.
        View view = this.getLayoutInflater().inflate(R.layout.fragment_generate, null, false);
        int id = R.id.flContainer;
        FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flContainer != null) {
            id = R.id.recyclerView;
            SimpleRecyclerView recyclerView = (SimpleRecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // This cast assumes the layout's root element is a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new FrameSimpleRecyclerBinding(root, flContainer, recyclerView);
                return root;
            }
        }

        // id is reassigned before each lookup, so the message names the first view that was
        // missing; for example, if flContainer is found but recyclerView is not, it names
        // recyclerView.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    @Override
    public final void observeData() {
        // AppHelpers serves as the view-model factory; with the fragment as lifecycle owner, the
        // observer gets updates only while the fragment is active and is removed when the fragment
        // is destroyed.
        new ViewModelProvider(this, new AppHelpers()).get(GenerateViewModel.class).getDataList()
                .observe(this, new GenerateListObserver(this));
    }

    @Override
    public final Context getContext() {
        return super.getContext();
    }

    @Override
    public final int getLayoutId() {
        // Returns 0, because createView inflates fragment_generate itself.
        return 0;
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
