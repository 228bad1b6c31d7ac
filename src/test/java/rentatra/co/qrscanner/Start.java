/*
 * Drives the app from one test as a scripted session, keeping its own back stack of activity
 * controllers in place of the system's. start() opens the first screen, then for each step runs
 * run(), which acts on the top dialog, popup or screen, then follow(), which pumps the looper,
 * opens activities the app starts inside itself, records requests that leave it and closes
 * finished screens, then show(), which prints the state. A request that leaves the app waits in
 * pending until a result: step answers it. The fields toasts, logged and clipboard remember what
 * was already printed, so logs, toasts and clipboard text are reported only when new.
 */
package rentatra.co.qrscanner;

import app.drive.PreferenceHelper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import rentatra.co.qrscanner.model.EnumFragmentType;
import rentatra.co.qrscanner.ui.main.MainActivity;

/**
 * The app's start (README): boots the application from the manifest and opens the launcher (and
 * the tab named by -Dtab), or, with -Dshare and -Dtype, the activity that takes that share. Then
 * runs the steps of -Dsteps as a user would, follows the screens they open, prints each screen
 * with its dialog, popup or menu, the toasts and the intents that leave the app, and writes the
 * last screen to the PNG named by -Dpng (default target/screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start extends AppTest {

    /** One screen of the back stack: its controller and the request it was started for. */
    private static class Screen {
        /**
         * Drives the activity's lifecycle; open(), close() and away() move it through pause, stop,
         * restart and resume.
         */
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * -1 for screens opened from start(), so close() hands no result to the screen below;
         * otherwise the code of the request that started it.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Back stack, bottom first; the last entry is the screen every step acts on, and an empty
     * stack ends the run.
     */
    private final List<Screen> stack = new ArrayList<>();
    /** The last request that left the app for a result, answered by a result: step. */
    private ShadowActivity.IntentForResult pending;
    /**
     * The screen that made the pending request; result: answers it there even if other screens
     * opened above it since.
     */
    private Activity pendingFrom;
    /**
     * Toast count already reported; show() prints only the latest toast when the count has grown,
     * so two toasts in one round show as one.
     */
    private int toasts;
    /**
     * Index of the next QRScanner log line to print.
     */
    private int logged;
    /**
     * Clipboard text last printed; it starts empty, so an empty clipboard at the first show()
     * prints nothing.
     */
    private String clipboard = "";

    @Test
    public void start() throws Exception {
        // The app's backend and Drive run on this machine, and the app's settings point at them;
        // Drive keeps its files in -Ddrive (target/drive), from run to run.
        backend.BackendServer backend = new backend.BackendServer();
        // These settings are written before the first activity is built.
        PreferenceHelper.putString(app.getString(rentatra.co.qrscanner.free.innovation.R.string.key_url_system), backend.url());
        drive.DriveServer drive = new drive.DriveServer(new File(System.getProperty("drive", "target/drive")));
        PreferenceHelper.putString(app.getString(rentatra.co.qrscanner.free.innovation.R.string.key_url_google), drive.url());
        serviceBindable();
        // The network is switched online only with -Donline=true; otherwise its state is left as
        // the test environment has it.
        if (Boolean.getBoolean("online")) online();
        String share = System.getProperty("share", "");
        if (share.isEmpty()) {
            // Launched with ACTION_MAIN like the launcher; request code -1 marks it as awaiting no
            // result.
            open(new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN), -1);
            String tab = System.getProperty("tab", "");
            // -Dtab is upper-cased before lookup, so -Dtab=abc selects the constant ABC; a name
            // with no constant throws from valueOf.
            if (!tab.isEmpty()) ((MainActivity) top()).showTab(EnumFragmentType.valueOf(tab.toUpperCase()));
        } else {
            open(shareIntent(share, System.getProperty("type", "text/plain")), -1);
        }
        // Screens started during start-up are followed before the first print.
        follow();
        show();
        // Steps are separated by ';' and trimmed, e.g. -Dsteps="tap:Scan; back" runs tap:Scan then
        // back; blank steps are skipped, and once the app has closed the rest are skipped too.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty() || stack.isEmpty()) continue;
            System.out.println("> " + step.trim());
            run(step.trim());
            follow();
            show();
        }
        // The PNG is written only when a screen is left; after a normal run both servers are
        // closed either way.
        if (!stack.isEmpty()) png();
        backend.close();
        drive.close();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    private Intent shareIntent(String share, String type) {
        // An existing file path is shared as a file Uri in EXTRA_STREAM; any other text goes in
        // EXTRA_TEXT.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type);
        File file = new File(share);
        if (file.isFile()) intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file.getAbsoluteFile()));
        else intent.putExtra(Intent.EXTRA_TEXT, share);
        // Only the app's own activities count; the first one that accepts the action and type is
        // named explicitly.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
            if (app.getPackageName().equals(info.activityInfo.packageName)) {
                return intent.setClassName(app, info.activityInfo.name);
            }
        }
        throw new IllegalArgumentException("No screen of the app takes a share of " + type);
    }

    /** Builds the app's activity that [intent] names, as the system would, on top of the stack. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        // The class comes from the intent's component, so the intent must be explicit by now;
        // shareIntent(), ownActivity() and the launcher intent make it so.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The screen below is paused and stopped before the new one is set up, as when one
        // activity starts another.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        // setup() takes the new activity through create, start and resume, so it is live when
        // pushed.
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
    }

    /** The app's activity that [intent] starts, or null when it leaves the app. */
    private Intent ownActivity(Intent intent) {
        // An implicit intent is resolved the way the system picks a default activity, then copied
        // with that class named, leaving the started intent untouched.
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) return null;
            intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // Intents resolved to another package, or naming a class that cannot be loaded here, count
        // as leaving the app.
        if (!app.getPackageName().equals(intent.getComponent().getPackageName())) return null;
        try {
            Class.forName(intent.getComponent().getClassName());
            return intent;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Runs the main looper and the background work to rest, following started and finished screens. */
    private void follow() throws Exception {
        // Each round advances the main looper's clock 100 ms and sleeps 20 ms for worker threads;
        // it ends after 5 quiet rounds in a row, after 600 rounds (60 s of looper time), or when
        // the app has closed.
        for (int quiet = 0, round = 0; quiet < 5 && round < 600 && !stack.isEmpty(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            boolean moved = false;
            ShadowActivity.IntentForResult started;
            // Drains every start request of the top screen; after open() the top is the new
            // screen, so the loop goes on with that screen's requests.
            while (!stack.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                moved = true;
                Intent own = ownActivity(started.intent);
                if (own != null) {
                    open(own, started.requestCode);
                    System.out.println("Opened " + own.getComponent().getShortClassName());
                } else {
                    System.out.println("Intent out of the app: " + describe(started.intent));
                    // Only the latest outside request is kept; an earlier unanswered one is
                    // replaced.
                    pending = started;
                    pendingFrom = top();
                }
            }
            // At most one finished screen closes per round; a screen below that has also finished
            // closes in a later round, since moved resets the quiet count.
            if (!stack.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
                moved = true;
                close();
            }
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && !AppTest.backgroundBusy();
            // Any opened or closed screen, or pending work, restarts the count of quiet rounds, so
            // new screens get time to load.
            quiet = moved || !idle ? 0 : quiet + 1;
        }
    }

    /** The top screen has finished: it goes, and the one below gets its result and resumes. */
    private void close() {
        // Order follows the system's: the finished screen pauses, the one below gets its result
        // and resumes, and only then is the finished one stopped and destroyed.
        Screen done = stack.remove(stack.size() - 1);
        Activity activity = done.activity();
        System.out.println("Closed " + activity.getClass().getSimpleName());
        // A screen that has already been destroyed gets no further lifecycle calls.
        if (!activity.isDestroyed()) done.controller.pause();
        if (stack.isEmpty()) {
            System.out.println("The app closed");
        } else {
            Screen below = stack.get(stack.size() - 1);
            // Only screens opened for a result (request code 0 or more) report back; the first
            // screen's -1 does not.
            if (done.requestCode >= 0) {
                ShadowActivity finished = shadowOf(activity);
                // The result is matched to its request by the intent that opened the screen, with
                // the code and data the screen set before finishing.
                shadowOf(below.activity()).receiveResult(done.intent, finished.getResultCode(), finished.getResultIntent());
            }
            below.controller.restart().resume();
        }
        if (!activity.isDestroyed()) done.controller.stop().destroy();
    }

    private static String describe(Intent intent) {
        // Permission requests are shown by their names, with the answers the result: step takes,
        // instead of their raw extras.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return "permission asked: " + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                    + " (answer with result:grant or result:deny)";
        }
        StringBuilder text = new StringBuilder("action=" + intent.getAction());
        if (intent.getData() != null) text.append(" data=").append(intent.getData());
        if (intent.getType() != null) text.append(" type=").append(intent.getType());
        if (intent.getComponent() != null) text.append(" component=").append(intent.getComponent().flattenToShortString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // An Intent extra, as in a chooser, is described recursively under its parent.
                if (value instanceof Intent) text.append("\n    chooser target: ").append(describe((Intent) value));
                else text.append("\n    ").append(key).append('=').append(value);
            }
        }
        return text.toString();
    }

    // ---- steps ----

    private void run(String step) throws Exception {
        // A step is verb:argument split at the first colon, so the argument may itself contain
        // colons, e.g. type:note=a:b.
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            // tap and long act on the nearest clickable ancestor of the view found, so naming a
            // label's text clicks its row.
            case "tap": clickable(need(arg)).performClick(); break;
            case "long": clickable(need(arg)).performLongClick(); break;
            // check clicks the found view itself, which must be a CompoundButton.
            case "check": ((CompoundButton) need(arg)).performClick(); break;
            case "type": {
                int eq = arg.indexOf('=');
                // type:key=text needs an '='; an empty key, as in type:=hello, fills the first
                // visible EditText, otherwise the view named key.
                String key = arg.substring(0, eq);
                ((EditText) (key.isEmpty() ? firstIn(EditText.class) : need(key))).setText(arg.substring(eq + 1));
                break;
            }
            case "menu": menu(arg); break;
            case "row": row(arg); break;
            case "dialog": dialog(arg); break;
            case "back": back(); break;
            case "result": result(arg); break;
            // Any argument other than on turns the network off.
            case "network": network(arg.equals("on")); break;
            case "away": away(); break;
            default: throw new IllegalArgumentException("Unknown step: " + step);
        }
    }

    /** The device's network comes or goes, and the system says so to the receivers registered for it. */
    private void network(boolean on) {
        if (on) online(); else offline();
        // The connectivity broadcast is sent explicitly after the capabilities change.
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The user leaves the app (home) and comes back to the screen on top. */
    private void away() {
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1).controller;
        // The top screen pauses and stops before the process lifecycle goes to the background and
        // back, then restarts and resumes, as after pressing home.
        controller.pause().stop();
        awayAndBack();
        controller.restart().resume();
    }

    /** The roots a step looks in: the dialog or popup on top first, then the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Order matters: need() and firstIn() return the first match, so a dialog's view wins over
        // a same-named one on the screen behind it.
        Dialog dialog = dialog();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Only a showing popup counts; the latest popup window may already be dismissed.
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; only a showing one counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View need(String key) {
        // Roots are searched in roots() order, each depth first.
        for (View root : roots()) {
            View found = find(root, key);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("Nothing on screen is named or shows \"" + key + "\"");
    }

    /** The first view of [type] in the dialog or popup on top, else on the screen. */
    private <T> T firstIn(Class<T> type) {
        for (View root : roots()) {
            T found = first(root, type);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("No " + type.getSimpleName() + " on screen");
    }

    private static View find(View view, String key) {
        // A view that is not VISIBLE hides itself and its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A view matches by its id's entry name exactly, or by its text or content description
        // ignoring case; e.g. the key ok matches a button showing OK.
        if (key.equals(name(view)) || view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString())
                || view.getContentDescription() != null && key.equalsIgnoreCase(view.getContentDescription().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Climbs from the found view to the first ancestor that takes a click or long click; if none
     * does, the topmost View ancestor is returned.
     */
    private static View clickable(View view) {
        while (!view.isClickable() && !view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** The clickable view under [view] that covers the most of it: a row's main area. */
    private static View largestClickable(View view, View best) {
        // best starts as the row itself and counts as area 0 unless clickable, so any clickable
        // child beats a non-clickable row; children of 400×100 and 100×100 give the 400×100 one.
        if (view.isClickable() && view.getWidth() * view.getHeight() > (best.isClickable() ? best.getWidth() * best.getHeight() : 0)) best = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) best = largestClickable(group.getChildAt(i), best);
        }
        return best;
    }

    private static <T> T first(View view, Class<T> type) {
        // Only visible views, and children of visible groups, are searched depth first; the first
        // in child order wins.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) return type.cast(view);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void row(String arg) {
        int hash = arg.indexOf('#');
        // Without '#', the whole argument is the position and the first RecyclerView is used, as
        // in row:2; row:list#2 uses the view matched by the key list.
        int position = Integer.parseInt(arg.substring(hash + 1));
        View list = null;
        for (View root : roots()) {
            if (list != null) break;
            list = hash >= 0 ? find(root, arg.substring(0, hash)) : first(root, RecyclerView.class);
            // When a root has no matching RecyclerView or named view, the first AdapterView there
            // is taken instead.
            if (list == null) list = first(root, AdapterView.class);
        }
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // Scrolling alone does not lay out rows; measuring and laying out at the current size
            // binds the holder so it can be fetched.
            recycler.scrollToPosition(position);
            recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
            recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
            // The position must have a bound holder after this layout; a clickable row is clicked
            // itself, otherwise its largest clickable descendant.
            View row = recycler.findViewHolderForAdapterPosition(position).itemView;
            (row.isClickable() ? row : largestClickable(row, row)).performClick();
        } else if (list instanceof AbsSpinner) {
            ((AbsSpinner) list).setSelection(position);
        } else if (list instanceof AdapterView) {
            // A spinner only selects the position; any other AdapterView gets an item click with a
            // freshly made row view.
            AdapterView<?> adapter = (AdapterView<?>) list;
            adapter.performItemClick(adapter.getAdapter().getView(position, null, adapter), position, adapter.getItemIdAtPosition(position));
        } else {
            throw new IllegalArgumentException("No list on screen for row " + arg);
        }
    }

    private void dialog(String text) {
        // A showing popup menu takes the step first: the item is looked up before dismissing, then
        // its listener is called directly.
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        if (popupMenu != null && shadowOf(popupMenu).isShowing()) {
            MenuItem item = item(popupMenu.getMenu(), text);
            popupMenu.dismiss();
            shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(item);
            return;
        }
        Dialog dialog = dialog();
        if (dialog instanceof AlertDialog || dialog instanceof androidx.appcompat.app.AlertDialog) {
            // Alert buttons are tried positive, negative, then neutral by shown text ignoring
            // case, then list entries by their string form.
            for (int which : new int[] {Dialog.BUTTON_POSITIVE, Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_NEUTRAL}) {
                TextView button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                        : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE && text.equalsIgnoreCase(button.getText().toString())) {
                    button.performClick();
                    return;
                }
            }
            android.widget.ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                    : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
            if (list != null) {
                for (int i = 0; i < list.getCount(); i++) {
                    if (text.equalsIgnoreCase(String.valueOf(list.getItemAtPosition(i)))) {
                        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                        return;
                    }
                }
            }
        }
        // Any other dialog, or a text no button or entry shows, is searched for as on the screen
        // and clicked through its clickable ancestor.
        clickable(need(text)).performClick();
    }

    private void back() {
        // back reaches only the topmost layer: a showing dialog, else a showing popup window, else
        // the top screen.
        Dialog dialog = dialog();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (dialog != null) dialog.onBackPressed();
        else if (popup != null && popup.isShowing()) popup.dismiss();
        else top().onBackPressed();
    }

    /** Answers the last request that left the app: a permission (grant or deny), or a picked file or Uri. */
    private void result(String answer) {
        Activity activity = top();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // grant leaves every result 0, which is PERMISSION_GRANTED, and also grants the
        // permissions to the app; deny fills PERMISSION_DENIED. Any other answer, or no permission
        // request, goes to the pending outside request.
        if (asked != null && (answer.equals("grant") || answer.equals("deny"))) {
            int[] results = new int[asked.requestedPermissions.length];
            if (answer.equals("grant")) shadowOf(app).grantPermissions(asked.requestedPermissions);
            else java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            return;
        }
        if (pending == null) throw new IllegalStateException("No request is waiting for a result");
        File file = new File(answer);
        // An existing file path becomes a file Uri and anything else is parsed as a Uri; the
        // result code here is always RESULT_OK.
        Intent data = new Intent().setData(file.isFile() ? Uri.fromFile(file.getAbsoluteFile()) : Uri.parse(answer));
        shadowOf(pendingFrom).receiveResult(pending.intent, Activity.RESULT_OK, data);
        // Cleared so the same request is not answered twice.
        pending = null;
    }

    private void menu(String key) throws Exception {
        Activity activity = top();
        Menu menu = actionModeMenu(activity);
        // With no action mode open, home and up press the toolbar's navigation button when it
        // shows an icon, else send android.R.id.home as an options item.
        Toolbar toolbar = first(activity.getWindow().getDecorView(), Toolbar.class);
        if (menu == null && (key.equals("home") || key.equals("up"))) {
            // The navigation button is taken as the toolbar's first visible ImageButton.
            ImageButton up = toolbar == null || toolbar.getNavigationIcon() == null ? null : first(toolbar, ImageButton.class);
            if (up != null) up.performClick();
            else activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new ActionMenuItem(activity, 0, android.R.id.home, 0, 0, key));
            return;
        }
        // An open action mode's menu is used in preference to the toolbar's.
        if (menu == null && toolbar != null) menu = toolbar.getMenu();
        if (menu == null) throw new IllegalStateException("This screen has no menu");
        ((MenuBuilder) menu).performItemAction(item(menu, key), 0);
    }

    private static MenuItem item(Menu menu, String key) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Items match by title ignoring case or by id entry name; hidden items never match.
            if (item.isVisible() && (key.equalsIgnoreCase(String.valueOf(item.getTitle())) || key.equals(idName(item.getItemId())))) return item;
        }
        throw new IllegalArgumentException("No menu item " + key);
    }

    // ---- output ----

    private void show() throws Exception {
        List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogsForTag("QRScanner");
        // logged keeps its place between calls, so each call prints only the QRScanner log lines
        // added since the previous one.
        for (; logged < logs.size(); logged++) System.out.println("Log: " + logs.get(logged).msg);
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        android.content.ClipData clip = ((android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Only the first clip item's text is compared; a missing or empty clip reads as empty
        // text.
        String copied = clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).getText());
        if (!copied.equals(clipboard)) {
            clipboard = copied;
            System.out.println("Clipboard: " + copied);
        }
        if (stack.isEmpty()) return;
        Activity activity = top();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        Menu menu = actionModeMenu(activity);
        Toolbar toolbar = first(activity.getWindow().getDecorView(), Toolbar.class);
        if (menu == null && toolbar != null) menu = toolbar.getMenu();
        // Only visible items are listed, in menu order, from the action mode if one is open, else
        // from the toolbar.
        if (menu != null && menu.size() > 0) {
            StringBuilder items = new StringBuilder("  Menu:");
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) items.append(" [").append(menu.getItem(i).getTitle()).append(']');
            }
            System.out.println(items);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("  Dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("  Popup:");
            print(popup.getContentView(), "    ");
        }
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        if (popupMenu != null && shadowOf(popupMenu).isShowing()) {
            System.out.println("  Popup menu:");
            for (int i = 0; i < popupMenu.getMenu().size(); i++) System.out.println("    " + popupMenu.getMenu().getItem(i).getTitle());
        }
    }

    private void png() throws Exception {
        View root = top().getWindow().getDecorView();
        // Falls back to 1080×1920 when the window has no size yet.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View view = dialog.getWindow().getDecorView();
            // A dialog is drawn centred over the screen dimmed with black at alpha 0x99 (about
            // 60%); a 700 px wide dialog on an 822 px screen shifts 61 px right, and a wider one
            // stays at 0.
            canvas.drawColor(0x99000000);
            canvas.translate(Math.max(0, (width - view.getWidth()) / 2f), Math.max(0, (height - view.getHeight()) / 2f));
            view.draw(canvas);
        }
        File png = new File(System.getProperty("png", "target/screen.png"));
        // Missing parent folders of the PNG path are created first.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality 100 does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = name(view);
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        if (!id.isEmpty()) line.append(" #").append(id);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" \"").append(text.getText()).append('"');
            if (text.getError() != null) line.append(" error=\"").append(text.getError()).append('"');
        }
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
        // Only views with an id or text print a line, but children of every visible group are
        // visited, so indentation follows the real depth at two spaces per level.
        if (!id.isEmpty() || view instanceof TextView) System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        // Views without an id (0 or less) have no name.
        return view.getId() > 0 ? idName(view.getId()) : "";
    }

    private static String idName(int id) {
        // Ids with no resource entry, such as ones made at run time, give the empty string.
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
