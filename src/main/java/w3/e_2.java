package w3;

import android.content.Context;

import app.dialog.ActivityEvent;

/**
 * The dialog of app.dialog.ActivityEvent with its title (f), message (c) and positive button (d)
 * set in the Kotlin default-argument form.
 */
public final class e_2 extends ActivityEvent {
    public e_2(Context context) {
        super(context);
    }

    public static void f(e_2 event, Integer res, String text, int mask) {
        ActivityEvent.setTitle(event, res, text, mask);
    }

    public static void c(e_2 event, Integer res, CharSequence text, int mask) {
        ActivityEvent.setMessage(event, res, text, mask);
    }

    public static void d(e_2 event, Integer res, kotlin.jvm.functions.Function1<?, ?> click, int mask) {
        ActivityEvent.setPositiveButton(event, res, click, mask);
    }
}
