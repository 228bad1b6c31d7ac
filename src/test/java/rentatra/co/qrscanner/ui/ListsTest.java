/*
 * Checks the history and saved tabs inside MainActivity. Rows are seeded straight into SQLite, the
 * tab is built, and the fragment hosted in R.id.container is driven through its click and
 * long-click callbacks, real touch events, and its export and delete buttons. Exports are read
 * back by following the chooser intent to its EXTRA_STREAM URI and reading that through the
 * content resolver. Deletes are checked in SQLiteHelper rather than the adapter, and the empty
 * label's visibility shows that the list itself reacted.
 */
package rentatra.co.qrscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rentatra.co.qrscanner.AppTest;
import rentatra.co.qrscanner.free.innovation.R;
import rentatra.co.qrscanner.helper.SQLiteHelper;
import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.model.GeneralModel;
import rentatra.co.qrscanner.model.HistoryModel;
import rentatra.co.qrscanner.model.SaveModel;
import rentatra.co.qrscanner.ui.history.HistoryFragment;
import rentatra.co.qrscanner.ui.main.MainActivity;
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity;

/**
 * The scan history and saved tabs: sections, opening a row, deleting checked rows or all, and
 * the CSV export.
 */
public class ListsTest extends AppTest {
    /**
     * Inserts a history row whose product text is the code itself; the time string decides the
     * order within each section.
     */
    private static void scan(String type, String code, String time) {
        HistoryModel row = new HistoryModel();
        row.setCreateType(type);
        row.setCode(code);
        row.setTextProductIdISNB(code);
        row.setUpdatedDateTime(time);
        SQLiteHelper.onInsert(row);
    }

    /**
     * Same as scan for the saved table, plus the favourite flag that moves a row to the top.
     */
    private static void save(String type, String code, String time, boolean favorite) {
        SaveModel row = new SaveModel();
        row.setCreateType(type);
        row.setCode(code);
        row.setTextProductIdISNB(code);
        row.setUpdatedDateTime(time);
        row.setFavorite(favorite);
        SQLiteHelper.onInsert(row);
    }

    /**
     * Each call builds a separate MainActivity, so a fragment taken from one must be used with
     * that same activity.
     */
    private static MainActivity tab(EnumFragmentType type) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showTab(type);
        settle();
        return activity;
    }

    /**
     * Unwraps the chooser to its inner intent and the EXTRA_STREAM URI, then reads the whole file
     * and joins its lines with newlines. The line counts below are one header line plus one line
     * per row.
     */
    private static String exported(MainActivity activity) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri file = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(file)))) {
            return in.lines().collect(Collectors.joining("\n"));
        }
    }

    @Test
    public void historyListsScansByTypeNewestFirstAndOpensTheResult() {
        scan("URI", "https://a.example", "2026-12-01 10:00:00");
        scan("TEXT", "older text", "2026-12-02 10:00:00");
        scan("URI", "https://b.example", "2026-12-03 10:00:00");
        MainActivity activity = tab(EnumFragmentType.HISTORY);
        HistoryFragment fragment = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> codes = new ArrayList<>();
        for (HistoryModel row : fragment.viewModel.getHistoryList()) codes.add(row.getCode());
        // Rows are grouped by type, newest first within each group. Here that gives b then a, both
        // URI, then the TEXT row, even though the TEXT row is newer than a.
        assertEquals(List.of("https://b.example", "https://a.example", "older text"), codes);
        // INVISIBLE rather than GONE while rows exist.
        assertEquals(View.INVISIBLE, fragment.binding.tvNotFoundItems.getVisibility());

        // Position 2 is the TEXT row from the order above. The result screen receives a
        // GeneralModel under key_data carrying that code and HISTORY as its source tab.
        fragment.onItemClick(2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannerResultActivity.class.getName(), opened.getComponent().getClassName());
        GeneralModel model = (GeneralModel) opened.getSerializableExtra(activity.getString(R.string.key_data));
        assertEquals("older text", model.getCode());
        assertEquals(EnumFragmentType.HISTORY, model.getFragmentType());
    }

    @Test
    public void historyDeletesTheCheckedRowsThenAllAndExportsCsv() throws Exception {
        scan("URI", "https://a.example", "2026-12-01 10:00:00");
        scan("TEXT", "keep \"me\"", "2026-12-02 10:00:00");
        MainActivity activity = tab(EnumFragmentType.HISTORY);
        HistoryFragment fragment = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        fragment.binding.rlCSV.performClick();
        settle();
        String csv = exported(activity);
        // The header names six columns.
        assertTrue(csv.startsWith("type,format,content,note,favorite,created\n"));
        // Each field is quoted and an inner quote is doubled, so keep "me" is written as keep
        // ""me"" inside its quotes.
        assertTrue(csv.contains("\"TEXT\",\"QR_CODE\",\"keep \"\"me\"\"\""));
        // One header line plus two rows gives three lines.
        assertEquals(3, csv.split("\n").length);

        // The position of the URI row is looked up rather than assumed before it is deleted.
        int uri = fragment.viewModel.getHistoryList().get(0).getCode().startsWith("https") ? 0 : 1;
        // A long click enters selection mode with that row checked. Delete in the action mode then
        // removes only checked rows, leaving the TEXT row.
        fragment.onItemLongClick(uri);
        assertTrue(fragment.isSelectionMode());
        tapActionMode(activity, R.id.menu_item_delete);
        assertEquals(1, SQLiteHelper.INSTANCE.getHistoryList().size());
        assertEquals("keep \"me\"", SQLiteHelper.INSTANCE.getHistoryList().get(0).getCode());

        // Delete-all in this tab confirms through an AlertDialog; the saved tab uses a
        // MaterialDialog.
        fragment.binding.rlDelete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, SQLiteHelper.INSTANCE.getHistoryList().size());
        // Once the list is empty, the not-found label becomes visible.
        assertEquals(View.VISIBLE, fragment.binding.tvNotFoundItems.getVisibility());
    }

    /** A finger held on [row] until the long press fires, then lifted. */
    private static void longPressAndLift(View row) {
        // Both events share one down time. Idling the main looper for a second outlasts the
        // platform long-press timeout, so the long click fires before ACTION_UP, and the lift must
        // not clear the check it set.
        long down = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1000, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    @Test
    public void aLongPressKeepsThePressedRowCheckedWhenTheFingerLifts() {
        scan("TEXT", "scanned", "2026-12-01 10:00:00");
        HistoryFragment history = (HistoryFragment) tab(EnumFragmentType.HISTORY).getSupportFragmentManager().findFragmentById(R.id.container);
        // Presses the first row in the list; the same check is then repeated on the saved tab.
        longPressAndLift(history.binding.recyclerView.findViewById(R.id.lItem));
        assertTrue(history.isSelectionMode());
        assertTrue(history.viewModel.getHistoryList().get(0).isChecked());

        save("TEXT", "made", "2026-12-01 10:00:00", false);
        app.savelist.SaveListFragment saved = (app.savelist.SaveListFragment) tab(EnumFragmentType.SAVER).getSupportFragmentManager().findFragmentById(R.id.container);
        longPressAndLift(saved.getBinding().recyclerView.findViewById(R.id.lItem));
        assertTrue(saved.isSelectionMode());
        assertTrue(saved.getViewModel().saveList.get(0).isChecked());
    }

    @Test
    public void savedListPutsFavouritesFirstAndDeletesCheckedThenAll() throws Exception {
        save("TEXT", "plain", "2026-12-01 10:00:00", false);
        save("URI", "https://fav.example", "2026-12-02 10:00:00", true);
        save("URI", "https://b.example", "2026-12-03 10:00:00", false);
        MainActivity activity = tab(EnumFragmentType.SAVER);
        app.savelist.SaveListFragment fragment = (app.savelist.SaveListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> codes = new ArrayList<>();
        for (SaveModel row : fragment.getViewModel().saveList) codes.add(row.getCode());
        // The favourite comes first, although the other URI row is newer.
        assertEquals("https://fav.example", codes.get(0));
        assertEquals(3, codes.size());

        fragment.getBinding().rlCSV.performClick();
        settle();
        // One header line plus three rows gives four lines.
        assertEquals(4, exported(activity).split("\n").length);

        // Position 0 is the favourite, so deleting it leaves two rows.
        fragment.onItemLongClick(0);
        tapActionMode(activity, R.id.menu_item_delete);
        assertEquals(2, SQLiteHelper.INSTANCE.getSaveList().size());

        fragment.getBinding().rlDelete.performClick();
        // Delete-all in this tab confirms through a MaterialDialog.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        settle();
        assertEquals(0, SQLiteHelper.INSTANCE.getSaveList().size());
        assertEquals(View.VISIBLE, fragment.getBinding().tvNotFoundItems.getVisibility());
    }
}
