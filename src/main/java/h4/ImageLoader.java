package h4;

/**
 * Loads images; its callbacks are told when a load starts, completes or is cancelled.
 */
public interface ImageLoader {
    interface ImageCallbacks {
        void onStart();

        void onComplete();

        void onCancel();
    }
}
