/*
 * Shows the saved scan history as a list of SaveItemCell rows and lets the user select, delete,
 * open or edit entries. setupView creates the view model, loads saveList and calls updateList,
 * which appends one cell per model, so every rebuild elsewhere removes all cells first. A long
 * press starts an ActionMode whose callback hides the delete and CSV buttons, marks every model as
 * deleted for selection mode and keeps a checked count in the title; destroying the mode clears
 * those flags and rebuilds the list. Taps open the result or design screen through launchers whose
 * RESULT_OK triggers reloadData, while edit taps choose an editor activity from the model's create
 * type. The fragment is also the listener of the shared CleanupHolder singleton from setupView
 * until onDestroy.
 */
package app.savelist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.ViewModelProvider;

import app.ads.ActionBarClickListener;
import app.ads.ShareDesignClickListener;
import app.auth.AppUtils;
import app.auth.BaseFragment;
import app.auth.CleanupHolder;
import extensions.BarcodeFormatChecker;
import app.help.HelpObserver;
import app.support.AppHelpers;
import util.ResourceStrings;
import app.ui.binding.FragmentSaveBinding;
import app.util.DialogUtils;

import com.jaychang.srv.SimpleRecyclerView;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import rentatra.co.qrscanner.common.services.QRScannerApplication;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.model.EnumImplement;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.ResultRows;
import rentatra.co.qrscanner.model.SaveModel;
import rentatra.co.qrscanner.ui.garravia.NewGarraViaActivity;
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
import rentatra.co.qrscanner.ui.main.MainActivity;
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity;

/**
 * The saved-history list screen. Long press enters a selection mode driven by an ActionMode. The
 * fragment listens both to its row cells and to the shared CleanupHolder.
 */
public final class SaveListFragment extends BaseFragment implements SaveItemCell.SelectionListener, CleanupHolder.SelectionListener {
    /**
     * Assigned only by createView, and only after every required child view has been found.
     * getBinding hands it back with no null check, so any view access before createView gets null.
     */
    public FragmentSaveBinding _binding;

    public final FragmentSaveBinding getBinding() {
        FragmentSaveBinding fragmentSaveBinding = this._binding;
        return fragmentSaveBinding;
    }

    /**
     * Assigned in setupView. Its saveList is the list that every row position in this class
     * indexes, so positions from cells are only valid while saveList matches the cells on screen.
     */
    public SaveListViewModel viewModel;

    public final SaveListViewModel getViewModel() {
        SaveListViewModel saveListViewModel = this.viewModel;
        return saveListViewModel;
    }

    /**
     * Set by onEditClick to the tapped model. The editor branches read the create type back from
     * this field rather than from the local variable.
     */
    public SaveModel selectedModel;

    /**
     * Progress dialog built in setupView with the delete waiting text. The action mode's delete
     * item shows it just before the delete work starts.
     */
    public Dialog deleteDialog;

    /**
     * Progress dialog built in setupView with the export waiting text.
     */
    public Dialog exportDialog;

    /**
     * Non-null while the selection ActionMode is open. onItemClick and onSupportedCodeClick return
     * early while it is set, and onDestroyActionMode clears it.
     */
    public ActionMode actionMode;

    /**
     * Kept apart from actionMode: onItemLongClick sets it even when no action mode could be
     * started, so the rows can be in selection mode with a null actionMode.
     */
    public boolean selectionActive;

    /**
     * True only after the select-all item has checked every row. The next press reads it to decide
     * whether to uncheck everything instead.
     */
    public boolean selectAll;

    /**
     * Returns 0. The layout is inflated directly in createView instead.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    /**
     * Inflates fragment_saver without a parent and looks up each required child in a fixed order.
     * Before each lookup, missingId is set to that child's id, so a failure names the first view
     * that is absent. Example: if imgSelect is missing, the lookups stop there and the exception
     * names imgSelect. imgCSV, imgSelect, rlActionTop and rlRoot are only checked. The binding
     * keeps the root plus six views.
     */
    @Override
    public final View createView() {
        final View inflate = getLayoutInflater().inflate(R.layout.fragment_saver, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.flContainer_save_review;
        final FrameLayout frameLayout = (FrameLayout) app.util.ViewBindings.findChildViewById(inflate, R.id.flContainer_save_review);
        if (frameLayout != null) {
            missingId = R.id.imgCSV;
            if (((ImageView) app.util.ViewBindings.findChildViewById(inflate, R.id.imgCSV)) != null) {
                missingId = R.id.imgSelect;
                if (((ImageView) app.util.ViewBindings.findChildViewById(inflate, R.id.imgSelect)) != null) {
                    missingId = R.id.recyclerView;
                    final SimpleRecyclerView simpleRecyclerView = (SimpleRecyclerView) app.util.ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                    if (simpleRecyclerView != null) {
                        missingId = R.id.rlActionTop;
                        if (((RelativeLayout) app.util.ViewBindings.findChildViewById(inflate, R.id.rlActionTop)) != null) {
                            missingId = R.id.rlCSV;
                            final RelativeLayout relativeLayout = (RelativeLayout) app.util.ViewBindings.findChildViewById(inflate, R.id.rlCSV);
                            if (relativeLayout != null) {
                                missingId = R.id.rlDelete;
                                final RelativeLayout relativeLayout2 = (RelativeLayout) app.util.ViewBindings.findChildViewById(inflate, R.id.rlDelete);
                                if (relativeLayout2 != null) {
                                    missingId = R.id.rlRoot;
                                    if (((RelativeLayout) app.util.ViewBindings.findChildViewById(inflate, R.id.rlRoot)) != null) {
                                        missingId = R.id.tvCount;
                                        final AppCompatTextView appCompatTextView = (AppCompatTextView) app.util.ViewBindings.findChildViewById(inflate, R.id.tvCount);
                                        if (appCompatTextView != null) {
                                            missingId = R.id.tvNotFoundItems;
                                            final AppCompatTextView appCompatTextView2 = (AppCompatTextView) app.util.ViewBindings.findChildViewById(inflate, R.id.tvNotFoundItems);
                                            if (appCompatTextView2 != null) {
                                                // The inflated root is cast to CoordinatorLayout, so
                                                // the layout's top element must be one.
                                                this._binding = new FragmentSaveBinding((CoordinatorLayout) inflate, frameLayout, simpleRecyclerView, relativeLayout, relativeLayout2, appCompatTextView, appCompatTextView2);
                                                return getBinding().root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the required views was not found; the loop of
        // lookups above never continues past the first null.
        final String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * One callback object shared by every selection session. onItemLongClick passes it to the
     * toolbar's startActionMode, and the framework then drives the four methods below.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public final boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
            // A null action mode gives no inflater, so the select-all menu is not added but the
            // buttons are still hidden.
            final MenuInflater menuInflater = (actionMode != null) ? actionMode.getMenuInflater() : null;
            if (menuInflater != null) {
                menuInflater.inflate(R.menu.menu_select_all, menu);
            }
            // Stored here as well as in onItemLongClick, so the field is already set while the
            // framework is still creating the mode.
            SaveListFragment.this.actionMode = actionMode;
            // The status bar is tinted through the window of the application's current main
            // activity. With no such activity, no tint is applied.
            final Activity mainActivity = QRScannerApplication.Companion.getInstance().currentMainActivity;
            final Window window = (mainActivity != null) ? mainActivity.getWindow() : null;
            if (window != null) {
                final FragmentActivity activity = SaveListFragment.this.getActivity();
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorAccentDark));
            }
            // The delete and CSV buttons are hidden for the whole session. onDestroyActionMode
            // makes them visible again.
            SaveListFragment.this.getBinding().rlDelete.setVisibility(View.INVISIBLE);
            SaveListFragment.this.getBinding().rlCSV.setVisibility(View.INVISIBLE);
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
            // The menu is never changed after creation.
            return false;
        }

        @Override
        public final void onDestroyActionMode(final ActionMode actionMode) {
            // Clearing the mode here re-enables onItemClick and onSupportedCodeClick for the
            // rebuilt rows.
            SaveListFragment.this.actionMode = null;
            // Reset so that the first select-all press in the next session checks every row rather
            // than clearing them.
            SaveListFragment.this.selectAll = false;
            SaveListFragment.this.getBinding().rlDelete.setVisibility(View.VISIBLE);
            SaveListFragment.this.getBinding().rlCSV.setVisibility(View.VISIBLE);
            // Leaving selection mode rebuilds saveList from loadItems with every deleted flag
            // cleared, then redraws. The flags live on the model objects, so the reset has to go
            // through the list rather than the cells.
            final ArrayList<SaveModel> list = SaveListFragment.this.getViewModel().loadItems();
            SaveListFragment.this.getViewModel().saveList.clear();
            for (final SaveModel saveModel : list) {
                saveModel.setDeleted(false);
                SaveListFragment.this.getViewModel().saveList.add(saveModel);
            }
            SaveListFragment.this.getBinding().recyclerView.removeAllCells();
            SaveListFragment.this.updateList();
            // Set false only after the rebuild, so the new cells are created while isSelectionMode
            // still reports true.
            SaveListFragment.this.selectionActive = false;
            final Activity mainActivity = QRScannerApplication.Companion.getInstance().currentMainActivity;
            final Window window = (mainActivity != null) ? mainActivity.getWindow() : null;
            if (window != null) {
                final FragmentActivity activity = SaveListFragment.this.getActivity();
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            }
        }

        @Override
        public final boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
            // A null menu item, or an id other than select-all or delete, is not handled and
            // returns false.
            final Integer itemId = (menuItem != null) ? Integer.valueOf(menuItem.getItemId()) : null;
            boolean selectAll = false;
            if (itemId != null) {
                if (itemId == R.id.menu_item_select_all) {
                    // The rows are rebuilt from loadItems rather than from the current saveList,
                    // so individual checks made before the press are replaced by the
                    // all-or-nothing result.
                    final ArrayList<SaveModel> list = SaveListFragment.this.getViewModel().loadItems();
                    SaveListFragment.this.getViewModel().saveList.clear();
                    // The selectAll field records whether the previous press checked everything. A
                    // second press unchecks all rows but leaves the deleted flag set, so the list
                    // stays in selection mode.
                    if (SaveListFragment.this.selectAll) {
                        // Second press: every row stays in selection mode (deleted true) but is
                        // unchecked. Example: the field is true, so this branch runs, the local
                        // stays false, and the field becomes false for the next press.
                        for (final SaveModel saveModel : list) {
                            saveModel.setDeleted(true);
                            saveModel.setChecked(false);
                            SaveListFragment.this.getViewModel().saveList.add(saveModel);
                        }
                    } else {
                        // First press: every row is marked and checked, and the local flag becomes
                        // true. Example: the field is false, so this branch runs and the field
                        // ends up true.
                        for (final SaveModel saveModel2 : list) {
                            saveModel2.setDeleted(true);
                            saveModel2.setChecked(true);
                            SaveListFragment.this.getViewModel().saveList.add(saveModel2);
                        }
                        selectAll = true;
                    }
                    // The field becomes true only on the pass that checks every row, so presses
                    // alternate between checking all and clearing all.
                    SaveListFragment.this.selectAll = selectAll;
                    final ActionMode actionMode2 = SaveListFragment.this.actionMode;
                    if (actionMode2 != null) {
                        // The title shows how many rows are checked after the toggle.
                        actionMode2.setTitle(SaveListFragment.this.getViewModel().countChecked() + " " + SaveListFragment.this.getString(R.string.selected));
                    }
                    SaveListFragment.this.getBinding().recyclerView.removeAllCells();
                    SaveListFragment.this.updateList();
                    return true;
                }
                if (itemId == R.id.menu_item_delete) {
                    // Deleting is refused outright when the stored history is empty. With entries
                    // stored but none checked, the click is still consumed (true) and nothing
                    // happens.
                    if (SQLiteHelper.INSTANCE.getSaveList().size() == 0) {
                        // Returning false reports the delete item as not handled. The action mode
                        // stays open and no dialog is shown.
                        return false;
                    }
                    final SaveListFragment fragment = SaveListFragment.this;
                    if (fragment.getViewModel().countChecked() > 0) {
                        // The progress dialog is shown before the delete work starts, and the work
                        // is handed Dispatchers.getIO(). Nothing is started unless at least one
                        // row is checked.
                        final Dialog deleteDialog = fragment.deleteDialog;
                        if (deleteDialog != null) {
                            deleteDialog.show();
                        }
                        // The delete runs inside a liveData builder on the IO dispatcher. 5000 ms
                        // is the builder's timeout for keeping the block alive without active
                        // observers. The result is observed on this fragment's lifecycle by a
                        // HelpObserver built with 1 and the fragment.
                        CoroutineLiveDataKt.liveData(Dispatchers.getIO(), 5000L, new DeleteItemCoroutine(fragment.getViewModel(), null)).observe(fragment, new HelpObserver(1, fragment));
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
    };

    /**
     * Used by onSupportedCodeClick to open the design screen.
     */
    public final ActivityResultLauncher<Intent> garraViaLauncher;

    /**
     * Used by onItemClick to open the result screen.
     */
    public final ActivityResultLauncher<Intent> scannerResultLauncher;

    /**
     * Both callbacks call only reloadData, so any RESULT_OK from either screen rebuilds the list
     * from the view model.
     */
    public SaveListFragment() {
        // Both launchers are registered in the constructor because registerForActivityResult must
        // be called before the fragment is created. A result other than RESULT_OK leaves the list
        // untouched.
        this.garraViaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                reloadData();
            }
        });
        this.scannerResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                reloadData();
            }
        });
    }

    /**
     * Called when a row's check changes, including row taps in selection mode. Example: unchecking
     * row 2 while every row is marked deleted sets row 2's checked flag to false, then refreshes
     * the title with the new countChecked. When the row is not marked, only the flag changes.
     */
    @Override
    public final void onCheckedChange(final int n, final boolean checked) {
        final SaveModel saveModel = this.getViewModel().saveList.get(n);
        // The deleted flag is read before the checked flag is written. The title count is
        // refreshed only for rows already in selection mode.
        final boolean b = saveModel.isDeleted();
        this.getViewModel().saveList.get(n).setChecked(checked);
        if (b) {
            final ActionMode actionMode = this.actionMode;
            if (actionMode != null) {
                actionMode.setTitle(this.getViewModel().countChecked() + " " + this.getString(R.string.selected));
            }
        }
    }

    /**
     * Starts selection. Every reloaded row is marked deleted so the cells draw in selection mode,
     * and the pressed row is checked.
     */
    @Override
    public final void onItemLongClick(final int n) {
        // The action mode is started once. A second long press while it is active only re-marks
        // rows and checks the pressed one. With no main activity, actionMode stays null but
        // selection is still marked.
        if (this.actionMode == null) {
            // The application's current main activity supplies the toolbar that hosts the action
            // mode.
            final MainActivity mainActivity = QRScannerApplication.Companion.getInstance().currentMainActivity;
            ActionMode startActionMode;
            if (mainActivity != null) {
                final View toolbar = mainActivity.getBinding().toolbar;
                startActionMode = toolbar.startActionMode(this.actionModeCallback);
            }
            else {
                startActionMode = null;
            }
            // Overwrites the field that onCreateActionMode may already have set with whatever
            // startActionMode returned, null included.
            this.actionMode = startActionMode;
        }
        // Position n is applied to the freshly reloaded saveList, so it must still index the same
        // row after loadItems; a shorter list would throw here.
        final ArrayList<SaveModel> list = this.getViewModel().loadItems();
        this.getViewModel().saveList.clear();
        for (final SaveModel saveModel : list) {
            saveModel.setDeleted(true);
            this.getViewModel().saveList.add(saveModel);
        }
        // Only the long-pressed row starts checked; every other row keeps whatever checked flag
        // loadItems gave it.
        this.getViewModel().saveList.get(n).setChecked(true);
        final ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.setTitle(this.getViewModel().countChecked() + " " + this.getString(R.string.selected));
        }
        // Every call to updateList appends cells without clearing, so the recycler view must be
        // emptied first or each row would appear twice.
        this.getBinding().recyclerView.removeAllCells();
        this.updateList();
        // isSelectionMode reports this flag, and onDestroyActionMode clears it.
        this.selectionActive = true;
    }

    /**
     * Called by both launchers on RESULT_OK. It returns at once; the rebuild happens when
     * ReloadDataCoroutine runs.
     */
    @Override
    public final void reloadData() {
        // Each call launches on the main dispatcher with its own new scope, because the coroutine
        // body touches views.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadDataCoroutine(this, null));
    }

    @Override
    public final void onItemClick(final int n) {
        // Taps are ignored while the action mode is active, so a tap during selection never opens
        // the result screen.
        if (this.actionMode != null) {
            return;
        }
        // The saved row is wrapped in a GeneralModel in SAVER and VIEW mode, the same wrapping
        // onSupportedCodeClick uses, with EDIT used by the editors instead.
        final GeneralModel instance = new GeneralModel(this.getViewModel().saveList.get(n), EnumFragmentType.SAVER, EnumImplement.VIEW);
        // Opened through scannerResultLauncher so that a RESULT_OK return reloads the history.
        final ActivityResultLauncher<Intent> scannerResultLauncher = this.scannerResultLauncher;
        // getActivity may be null while detached; the Intent is then built with a null context.
        final FragmentActivity activity = this.getActivity();
        final Intent intent = new Intent(activity, ScannerResultActivity.class);
        final Bundle bundle = new Bundle();
        // The GeneralModel is packed into the bundle with the key_data string resource through
        // ResultRows. Every screen opened from this fragment gets its data this way.
        ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle, instance);
        intent.putExtras(bundle);
        scannerResultLauncher.launch(intent);
    }

    /**
     * Opens the design screen for a row's code. The model is read before the action mode check, so
     * an out-of-range position throws even during selection.
     */
    @Override
    public final void onSupportedCodeClick(final int n) {
        final SaveModel selectedModel = this.getViewModel().saveList.get(n);
        // Does nothing during selection or when the barcode format is not supported. A RESULT_OK
        // return from the design screen reloads the list.
        if (this.actionMode == null) {
            final AppUtils instance = AppUtils.INSTANCE;
            // Only formats that BarcodeFormatChecker.isQRCode accepts reach the design screen.
            // Other formats return silently.
            if (BarcodeFormatChecker.isQRCode(instance, selectedModel.getBarcodeFormat())) {
                final GeneralModel instance2 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.VIEW);
                final ActivityResultLauncher<Intent> garraViaLauncher = this.garraViaLauncher;
                // requireActivity throws when the fragment is detached, unlike the getActivity
                // used by onItemClick and the editors.
                final FragmentActivity requireActivity = this.requireActivity();
                final Intent intent = new Intent(requireActivity, NewGarraViaActivity.class);
                final Bundle bundle = new Bundle();
                ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle, instance2);
                intent.putExtras(bundle);
                garraViaLauncher.launch(intent);
            }
        }
    }

    /**
     * Chooses an editor from the create type. PRODUCT and ISBN go to BarcodeActivity, ADDRESSBOOK
     * to ContactActivity, EMAIL_ADDRESS to EmailActivity, URI to UrlActivity, WIFI to
     * WifiActivity, GEO to LocationActivity, TEL to TelephoneActivity, SMS to MessageActivity and
     * CALENDAR to EventActivity. Example: create type "wifi" opens WifiActivity. A null type with
     * format "QR_CODE" opens TextActivity.
     */
    @Override
    public final void onEditClick(final int n) {
        final SaveModel selectedModel = this.getViewModel().saveList.get(n);
        // The tapped model is kept in selectedModel. Each branch below reads its create type again
        // from that field.
        this.selectedModel = selectedModel;
        if (selectedModel != null) {
            // Used as the format when selectedModel is null, so the final check fails and
            // BarcodeActivity is chosen.
            final String noFormat = null;
            // Create types are compared ignoring case. A null create type matches no branch and
            // falls through to the barcode format check at the end.
            if ("PRODUCT".equalsIgnoreCase(selectedModel.getCreateType())) {
                final Activity activity = this.getActivity();
                final GeneralModel instance = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                final Intent intent = new Intent(activity, BarcodeActivity.class);
                final Bundle bundle = new Bundle();
                ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle, instance);
                intent.putExtras(bundle);
                // Editors are started with startActivity rather than a launcher, so returning from
                // an edit does not reload the list. With no attached activity, nothing is started.
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }
            else {
                final SaveModel selectedModel3 = this.selectedModel;
                if ("ADDRESSBOOK".equalsIgnoreCase((selectedModel3 != null) ? selectedModel3.getCreateType() : null)) {
                    final Activity activity2 = this.getActivity();
                    final GeneralModel instance2 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                    final Intent intent2 = new Intent(activity2, ContactActivity.class);
                    final Bundle bundle2 = new Bundle();
                    ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle2, instance2);
                    intent2.putExtras(bundle2);
                    if (activity2 != null) {
                        activity2.startActivity(intent2);
                    }
                }
                else {
                    final SaveModel selectedModel4 = this.selectedModel;
                    if ("EMAIL_ADDRESS".equalsIgnoreCase((selectedModel4 != null) ? selectedModel4.getCreateType() : null)) {
                        final Activity activity3 = this.getActivity();
                        final GeneralModel instance3 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                        final Intent intent3 = new Intent(activity3, EmailActivity.class);
                        final Bundle bundle3 = new Bundle();
                        ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle3, instance3);
                        intent3.putExtras(bundle3);
                        if (activity3 != null) {
                            activity3.startActivity(intent3);
                        }
                    }
                    else {
                        final SaveModel selectedModel5 = this.selectedModel;
                        if ("URI".equalsIgnoreCase((selectedModel5 != null) ? selectedModel5.getCreateType() : null)) {
                            final Activity activity4 = this.getActivity();
                            final GeneralModel instance4 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                            final Intent intent4 = new Intent(activity4, UrlActivity.class);
                            final Bundle bundle4 = new Bundle();
                            ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle4, instance4);
                            intent4.putExtras(bundle4);
                            if (activity4 != null) {
                                activity4.startActivity(intent4);
                            }
                        }
                        else {
                            final SaveModel selectedModel6 = this.selectedModel;
                            if ("WIFI".equalsIgnoreCase((selectedModel6 != null) ? selectedModel6.getCreateType() : null)) {
                                final Activity activity5 = this.getActivity();
                                final GeneralModel instance5 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                final Intent intent5 = new Intent(activity5, WifiActivity.class);
                                final Bundle bundle5 = new Bundle();
                                ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle5, instance5);
                                intent5.putExtras(bundle5);
                                if (activity5 != null) {
                                    activity5.startActivity(intent5);
                                }
                            }
                            else {
                                final SaveModel selectedModel7 = this.selectedModel;
                                if ("GEO".equalsIgnoreCase((selectedModel7 != null) ? selectedModel7.getCreateType() : null)) {
                                    final Activity activity6 = this.getActivity();
                                    final GeneralModel instance6 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                    final Intent intent6 = new Intent(activity6, LocationActivity.class);
                                    final Bundle bundle6 = new Bundle();
                                    ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle6, instance6);
                                    intent6.putExtras(bundle6);
                                    if (activity6 != null) {
                                        activity6.startActivity(intent6);
                                    }
                                }
                                else {
                                    final SaveModel selectedModel8 = this.selectedModel;
                                    if ("TEL".equalsIgnoreCase((selectedModel8 != null) ? selectedModel8.getCreateType() : null)) {
                                        final Activity activity7 = this.getActivity();
                                        final GeneralModel instance7 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                        final Intent intent7 = new Intent(activity7, TelephoneActivity.class);
                                        final Bundle bundle7 = new Bundle();
                                        ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle7, instance7);
                                        intent7.putExtras(bundle7);
                                        if (activity7 != null) {
                                            activity7.startActivity(intent7);
                                        }
                                    }
                                    else {
                                        final SaveModel selectedModel9 = this.selectedModel;
                                        if ("SMS".equalsIgnoreCase((selectedModel9 != null) ? selectedModel9.getCreateType() : null)) {
                                            final Activity activity8 = this.getActivity();
                                            final GeneralModel instance8 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                            final Intent intent8 = new Intent(activity8, MessageActivity.class);
                                            final Bundle bundle8 = new Bundle();
                                            ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle8, instance8);
                                            intent8.putExtras(bundle8);
                                            if (activity8 != null) {
                                                activity8.startActivity(intent8);
                                            }
                                        }
                                        else {
                                            final SaveModel selectedModel10 = this.selectedModel;
                                            if ("CALENDAR".equalsIgnoreCase((selectedModel10 != null) ? selectedModel10.getCreateType() : null)) {
                                                final Activity activity9 = this.getActivity();
                                                final GeneralModel instance9 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                                final Intent intent9 = new Intent(activity9, EventActivity.class);
                                                final Bundle bundle9 = new Bundle();
                                                ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle9, instance9);
                                                intent9.putExtras(bundle9);
                                                if (activity9 != null) {
                                                    activity9.startActivity(intent9);
                                                }
                                            }
                                            else {
                                                final SaveModel selectedModel11 = this.selectedModel;
                                                if ("PRODUCT".equalsIgnoreCase((selectedModel11 != null) ? selectedModel11.getCreateType() : null)) {
                                                    final Activity activity10 = this.getActivity();
                                                    final GeneralModel instance10 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                                    final Intent intent10 = new Intent(activity10, BarcodeActivity.class);
                                                    final Bundle bundle10 = new Bundle();
                                                    ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle10, instance10);
                                                    intent10.putExtras(bundle10);
                                                    if (activity10 != null) {
                                                        activity10.startActivity(intent10);
                                                    }
                                                }
                                                else {
                                                    final SaveModel selectedModel12 = this.selectedModel;
                                                    // ISBN uses the same barcode editor as PRODUCT, with
                                                    // the same EDIT wrapping.
                                                    if ("ISBN".equalsIgnoreCase((selectedModel12 != null) ? selectedModel12.getCreateType() : null)) {
                                                        final Activity activity11 = this.getActivity();
                                                        final GeneralModel instance11 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                                        final Intent intent11 = new Intent(activity11, BarcodeActivity.class);
                                                        final Bundle bundle11 = new Bundle();
                                                        ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle11, instance11);
                                                        intent11.putExtras(bundle11);
                                                        if (activity11 != null) {
                                                            activity11.startActivity(intent11);
                                                        }
                                                    }
                                                    else {
                                                        final SaveModel selectedModel13 = this.selectedModel;
                                                        // This last test uses the barcode format, compared
                                                        // case-sensitively, not the create type. QR_CODE
                                                        // opens the text editor; any other format, null
                                                        // included, opens the barcode editor.
                                                        if ("QR_CODE".equals((selectedModel13 != null) ? selectedModel13.getBarcodeFormat() : noFormat)) {
                                                            final Activity activity12 = this.getActivity();
                                                            final GeneralModel instance12 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                                            final Intent intent12 = new Intent(activity12, TextActivity.class);
                                                            final Bundle bundle12 = new Bundle();
                                                            ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle12, instance12);
                                                            intent12.putExtras(bundle12);
                                                            if (activity12 != null) {
                                                                activity12.startActivity(intent12);
                                                            }
                                                        }
                                                        else {
                                                            final Activity activity13 = this.getActivity();
                                                            final GeneralModel instance13 = new GeneralModel(selectedModel, EnumFragmentType.SAVER, EnumImplement.EDIT);
                                                            final Intent intent13 = new Intent(activity13, BarcodeActivity.class);
                                                            final Bundle bundle13 = new Bundle();
                                                            ResultRows.putSerializable(QRScannerApplication.Companion, R.string.key_data, bundle13, instance13);
                                                            intent13.putExtras(bundle13);
                                                            if (activity13 != null) {
                                                                activity13.startActivity(intent13);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only calls super.
     */
    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The holder's listener is cleared only while it still points at this fragment, so a newer
     * fragment that registered later keeps its slot.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // setupView registers this fragment; a destroyed one is not kept.
        if (CleanupHolder.instance != null && CleanupHolder.instance.listener == this) {
            CleanupHolder.instance.listener = null;
        }
    }

    /**
     * The steps run in order: register with the holder, create the view model, load items, attach
     * the section header, build the first cells, wire the buttons, build the dialogs. getBinding
     * must already be set, so this needs createView to have run.
     */
    @Override
    public final void setupView() {
        // lazily create the shared holder and register this fragment as its listener
        if (CleanupHolder.instance == null) {
            // The second null check inside the lock means two threads that both saw null create
            // only one holder.
            synchronized (CleanupHolder.class) {
                if (CleanupHolder.instance == null) {
                    CleanupHolder.instance = new CleanupHolder();
                }
            }
        }
        final CleanupHolder holder = CleanupHolder.instance;
        if (holder != null) {
            // Registration replaces any earlier listener, so the most recently set-up fragment
            // receives the holder's callbacks.
            holder.listener = this;
        }
        // The view model is scoped to this fragment. loadItems must fill saveList before
        // updateList builds the first cells.
        this.viewModel = new ViewModelProvider(this, new AppHelpers()).get(SaveListViewModel.class);
        this.getViewModel().loadItems();
        // The section header provider is given this fragment and is attached before the first
        // cells are added.
        final SaveSectionHeaderProvider sectionHeaderProvider = new SaveSectionHeaderProvider(this);
        this.getBinding().recyclerView.setSectionHeader(sectionHeaderProvider);
        this.updateList();
        // The delete and CSV buttons get their listeners here. Those buttons are hidden while the
        // action mode is open.
        this.getBinding().rlDelete.setOnClickListener(new ActionBarClickListener(this, 2));
        this.getBinding().rlCSV.setOnClickListener(new ShareDesignClickListener(this, 2));
        final Context requireContext = this.requireContext();
        // The dialogs are only created here; the delete dialog is shown from the action mode's
        // delete item.
        this.deleteDialog = DialogUtils.createProgressDialog(requireContext, ResourceStrings.getString(R.string.waiting_for_delete));
        final Context requireContext2 = this.requireContext();
        this.exportDialog = DialogUtils.createProgressDialog(requireContext2, ResourceStrings.getString(R.string.waiting_for_export));
    }

    /**
     * The menu is hidden when the fragment stops being the visible page, which ends any selection
     * in progress.
     */
    @Override
    public final void setMenuVisibility(final boolean b) {
        super.setMenuVisibility(b);
        // When the menu is hidden, an open action mode is finished. That runs onDestroyActionMode,
        // which clears selection and restores the buttons.
        if (!b) {
            final ActionMode actionMode = this.actionMode;
            if (actionMode != null && actionMode != null) {
                actionMode.finish();
            }
        }
    }

    /**
     * Builds one SaveItemCell per model in saveList, with this fragment as each cell's listener,
     * and appends them. Example: saveList holds 4 models while the store holds 6. Four cells are
     * added, the not-found text is hidden, and the counter reads 6.
     */
    public final void updateList() {
        final ArrayList<SaveModel> saveList = this.getViewModel().saveList;
        final ArrayList<SaveItemCell> list = new ArrayList<SaveItemCell>();
        for (final SaveModel model : saveList) {
            final SaveItemCell saveItemCell = new SaveItemCell(model);
            saveItemCell.listener = this;
            list.add(saveItemCell);
        }
        // The "not found" text is keyed to the in-memory saveList.
        if (saveList.size() > 0) {
            this.getBinding().tvNotFoundItems.setVisibility(View.INVISIBLE);
        }
        else {
            this.getBinding().tvNotFoundItems.setVisibility(View.VISIBLE);
        }
        this.getBinding().recyclerView.addCells(list);
        final TextView countView = this.getBinding().tvCount;
        // The counter shows the size of the stored list from SQLiteHelper, not saveList, so the
        // two numbers can differ.
        countView.setText(String.valueOf(SQLiteHelper.INSTANCE.getSaveList().size()));
    }

    /**
     * The row listeners read this: when true, a tap toggles the row's check and a long press is
     * not reported.
     */
    @Override
    public final boolean isSelectionMode() {
        // True from a long press until the action mode is destroyed.
        return this.selectionActive;
    }

    /**
     * The activity is itself a Context, so callers get the host activity in place of the
     * fragment's own context.
     */
    @Override
    public final Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    /**
     * Launched by reloadData on the main dispatcher. Its body has no suspension points, so it
     * finishes in a single step.
     */
    public static final class ReloadDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        final SaveListFragment fragment;

        @Override
        public Object invokeSuspend(final Object o) {
            // Rethrows if the coroutine was resumed with a failure, before any view is touched.
            ResultKt.throwOnFailure(o);
            // The return value is dropped. updateList reads saveList afterward.
            this.fragment.getViewModel().loadItems();
            // Cells are removed before updateList appends new ones, so a reload never duplicates
            // rows.
            if (this.fragment.getBinding().recyclerView != null) {
                this.fragment.getBinding().recyclerView.removeAllCells();
                this.fragment.updateList();
            }
            return Unit.INSTANCE;
        }

        ReloadDataCoroutine(final SaveListFragment fragment, final Continuation completion) {
            // Arity 2 matches Function2: a scope and a continuation.
            super(2, completion);
            this.fragment = fragment;
        }

        /**
         * Makes a new instance bound to the same fragment and the given completion, as the
         * coroutine machinery needs for each start.
         */
        @Override
        public final Continuation create(final Object o, final Continuation completion) {
            return new ReloadDataCoroutine(this.fragment, completion);
        }

        /**
         * The scope argument is cast but not used by the body; only the fragment field matters.
         */
        @Override
        public final Object invoke(final Object o, final Object o2) {
            // Every invocation builds a fresh instance through create before running the body.
            return ((ReloadDataCoroutine) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
