package app.auth;

/**
 * The saved-codes list, told to reload when a code is made or changed elsewhere.
 */
public final class CleanupHolder {
    public static CleanupHolder instance;

    public SelectionListener listener;

    public interface SelectionListener {
        void reloadData();
    }

    public static CleanupHolder getInstance() {
        if (instance == null) {
            instance = new CleanupHolder();
        }
        return instance;
    }

    /** The list reloads, if one is showing. */
    public void cleanup() {
        if (listener != null) {
            listener.reloadData();
        }
    }
}
