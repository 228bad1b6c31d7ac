package app.view.util;

/**
 * Told when a view's work starts, completes or is cancelled.
 */
public interface ViewCallbacks {
    void onStart();

    void onComplete();

    void onCancel();
}
