package flow;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The end of the in-app review flow: the store does not say whether a review was left, so the
 * screen goes on as before.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    @Override
    public void onComplete(Task task) {
    }
}
