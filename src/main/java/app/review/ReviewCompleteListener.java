/*
 * Receives the result of a Play review-info request. When the request succeeded with a non-null
 * ReviewInfo, it launches the in-app review flow on the activity and attaches a ReviewFlowListener
 * to the launch task.
 */
package app.review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import flow.ReviewFlowListener;

import checks.NullChecks;

import rentatra.co.qrscanner.ui.review.ReviewActivity;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final ReviewManager manager;
    public final ReviewActivity activity;

    @Override
    public final void onComplete(Task task) {
        ReviewManager manager = this.manager;
        ReviewActivity activity = this.activity;
        int requestCode = ReviewActivity.REQUEST_CODE;
        // Throws if either captured reference is null, before the task is examined.
        NullChecks.checkNotNullParameter("$manager", manager);
        NullChecks.checkNotNullParameter("this$0", activity);
        // A null task, or one that is not successful, ends here without launching anything.
        if (task != null && task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task task2 = null;
            if (reviewInfo != null) {
                // The flow is launched on the captured activity, which hosts the review UI.
                task2 = manager.launchReviewFlow(activity, reviewInfo);
            }
            if (task2 != null) {
                // Only a non-null launch task gets a listener; with no ReviewInfo, nothing is
                // launched.
                task2.addOnCompleteListener(new ReviewFlowListener());
            }
        }
    }

    public ReviewCompleteListener(ReviewManager manager, ReviewActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
