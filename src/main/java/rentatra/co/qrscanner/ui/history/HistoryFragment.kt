/*
 * Shows the saved scan history as cells in a sectioned list, and handles opening, selecting,
 * deleting and exporting entries. reloadData has HistoryViewModel load the items, then rebuilds
 * every cell; onResume repeats this unless a selection is open. A long press starts an ActionMode
 * on the main activity's toolbar and hides the delete-all and export buttons until the mode ends,
 * which reloads the list. Deletes run as liveData workers on the IO dispatcher behind their own
 * progress dialog. Export is launched in the view lifecycle's coroutine scope with progressDialog
 * shown.
 */
package rentatra.co.qrscanner.ui.history

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import app.auth.BaseFragment
import app.historylist.ActivityResultHandler
import app.historylist.DeleteEntireItemCoroutine
import app.historylist.DeleteItemCoroutine
import app.historylist.ExportDataCoroutine
import app.historylist.HistoryCell
import app.historylist.HistorySectionHeader
import app.ui.binding.FragmentSaveBinding
import app.util.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.model.EnumImplement
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.ui.review.ReviewActivity
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity

/**
 * The scan history tab: the scanned codes in sections, a row opens its result; a long press
 * starts selection, whose rows can be deleted; delete all and CSV export below the top bar.
 */
class HistoryFragment : BaseFragment(), HistoryCell.HistoryItemListener {
    lateinit var binding: FragmentSaveBinding
    lateinit var viewModel: HistoryViewModel
    var progressDialog: Dialog? = null
    /**
     * Non-null only while the contextual bar is up; the row click handlers and onResume check it,
     * so they stay inert during a selection.
     */
    private var actionMode: ActionMode? = null
    private var selectionMode = false
    /**
     * Results of the result and review screens opened by open() go to an ActivityResultHandler
     * built with this fragment.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this) as ActivityResultCallback<ActivityResult>)

    /** The app's storage folder, where exports go. */
    val storagePath: String? get() = QRScannerApplication.getInstance().storagePath

    override fun getLayoutId() = R.layout.fragment_saver

    override fun createView(): View {
        binding = FragmentSaveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupView() {
        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        binding.recyclerView.setSectionHeader(HistorySectionHeader(this))
        binding.rlDelete.setOnClickListener {
            // Both buttons do nothing when SQLiteHelper.historyList is empty; the check reads the
            // helper's list, not viewModel.historyList.
            if (SQLiteHelper.historyList.isEmpty()) return@setOnClickListener
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.delete)
                .setMessage(R.string.delete_entire_history)
                .setPositiveButton(R.string.yes) { _, _ -> delete { DeleteEntireItemCoroutine(this, viewModel).run() } }
                .setNegativeButton(R.string.no, null)
                .show()
        }
        binding.rlCSV.setOnClickListener {
            if (SQLiteHelper.historyList.isEmpty()) return@setOnClickListener
            progressDialog?.show()
            viewLifecycleOwner.lifecycleScope.launch { ExportDataCoroutine(this@HistoryFragment).run() }
        }
        // Created after the listeners are set but before any click can reach them, so the export
        // listener's ?. finds it set.
        progressDialog = DialogUtils.createProgressDialog(requireContext(), getString(R.string.waiting_for_export))
        reloadData()
    }

    override fun onResume() {
        super.onResume()
        // Counts every resume, the first included, even when no reload follows. The reload is
        // skipped before setupView has set viewModel and while a selection is open.
        counter++
        if (::viewModel.isInitialized && actionMode == null) reloadData()
    }

    override fun reloadData() {
        viewModel.loadItems()
        updateList()
    }

    private fun updateList() {
        // Every cell is removed and re-created from viewModel.historyList, each with this fragment
        // as listener, so the positions cells report index that list.
        binding.recyclerView.removeAllCells()
        binding.recyclerView.addCells(viewModel.historyList.map { HistoryCell(it).apply { listener = this@HistoryFragment } })
        // INVISIBLE rather than GONE, so the empty message keeps its space in the layout.
        binding.tvNotFoundItems.visibility = if (viewModel.historyList.isEmpty()) View.VISIBLE else View.INVISIBLE
        // The count reads SQLiteHelper.historyList, the same list the button checks test, not the
        // view model's list.
        binding.tvCount.text = SQLiteHelper.historyList.size.toString()
    }

    /** Runs a delete worker off the main thread; when it is done the list is rebuilt. */
    private fun delete(worker: suspend androidx.lifecycle.LiveDataScope<Boolean>.() -> Unit) {
        val dialog = DialogUtils.createProgressDialog(requireContext(), getString(R.string.waiting_for_delete))
        dialog.show()
        liveData(Dispatchers.IO, block = worker).observe(viewLifecycleOwner) {
            dialog.dismiss()
            actionMode?.finish()
            updateList()
        }
    }

    override fun onItemClick(position: Int) {
        // Taps are ignored while a selection is open; the review path below does the same.
        if (actionMode != null) return
        open(ScannerResultActivity::class.java, position)
    }

    override fun onQrCodeClick(position: Int) {
        if (actionMode != null) return
        open(ReviewActivity::class.java, position)
    }

    private fun open(screen: Class<*>, position: Int) {
        // The entry is wrapped in a GeneralModel marked as HISTORY in VIEW mode, and stored in the
        // bundle under the key_data string.
        val model = GeneralModel(viewModel.historyList[position]).apply {
            fragmentType = EnumFragmentType.HISTORY
            enumImplement = EnumImplement.VIEW
        }
        val bundle = Bundle()
        bundle.putSerializable(getString(R.string.key_data), model)
        resultLauncher.launch(Intent(requireContext(), screen).putExtras(bundle))
    }

    override fun isSelectionMode() = selectionMode

    override fun onItemLongClick(position: Int) {
        if (actionMode == null) {
            // Started on the current main activity's toolbar. If there is none, actionMode stays
            // null while selectionMode below is still set.
            actionMode = QRScannerApplication.getInstance().currentMainActivity?.getBinding()?.toolbar?.startActionMode(actionModeCallback)
        }
        // Every row gets isDeleted and only the pressed one is checked. A further long press
        // during the mode checks one more row and leaves the others as they are.
        viewModel.historyList.forEach { it.isDeleted = true }
        viewModel.historyList[position].isChecked = true
        selectionMode = true
        updateTitle()
        updateList()
    }

    /**
     * Only the flag and the title change; the cells are not rebuilt here.
     */
    override fun onCheckedChange(position: Int, checked: Boolean) {
        viewModel.historyList[position].isChecked = checked
        updateTitle()
    }

    private fun updateTitle() {
        // With three rows checked, for example, the title is "3 " followed by the selected string.
        actionMode?.title = viewModel.countChecked().toString() + " " + getString(R.string.selected)
    }

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_select_all, menu)
            // Delete-all and export are hidden for the whole selection; onDestroyActionMode shows
            // them again.
            binding.rlDelete.visibility = View.INVISIBLE
            binding.rlCSV.visibility = View.INVISIBLE
            return true
        }

        // Returning false reports that the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = when (item.itemId) {
            R.id.menu_item_select_all -> {
                // Acts as a toggle: if any row is unchecked, all become checked, otherwise all are
                // unchecked. With 2 of 5 checked, one press checks all 5 and the next press clears
                // them.
                val all = viewModel.historyList.any { !it.isChecked }
                viewModel.historyList.forEach { it.isChecked = all }
                updateTitle()
                updateList()
                true
            }
            R.id.menu_item_delete -> {
                // With nothing checked, the press is consumed but nothing is deleted.
                if (viewModel.countChecked() > 0) delete { DeleteItemCoroutine(this, viewModel).run() }
                true
            }
            else -> false
        }

        // Runs however the mode ends, including finish() after a delete or when the menu hides; it
        // clears the selection state, shows the buttons again and reloads.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            selectionMode = false
            binding.rlDelete.visibility = View.VISIBLE
            binding.rlCSV.visibility = View.VISIBLE
            reloadData()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // When this tab's menu is hidden, an open selection is finished, which leads to
        // onDestroyActionMode.
        if (!menuVisible) actionMode?.finish()
    }

    companion object {
        /** How often the tab was shown. */
        @JvmField
        var counter = 0
    }
}
