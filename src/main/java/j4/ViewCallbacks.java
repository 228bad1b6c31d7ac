package j4;

/**
 * Told when a view's work starts, completes or is cancelled.
 */
public interface ViewCallbacks {
    void onStart();

    void onComplete();

    void onCancel();
}
