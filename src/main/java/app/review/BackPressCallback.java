/*
 * Adapts a one-argument callback to a ReviewActivity, choosing between the activity's own action
 * and normal back navigation based on the Boolean it receives.
 */
package app.review;

import kotlin.jvm.functions.Function1;

import jvm.FunctionBase;

import app.auth.AppUtils;

import rentatra.co.qrscanner.ui.review.ReviewActivity;

import kotlin.Unit;

/**
 * Takes a Boolean. True runs the activity's performAction, and false calls onBackPressed() on its
 * OnBackPressedDispatcher.
 */
public final class BackPressCallback extends FunctionBase implements Function1<Object, Object> {
    public final ReviewActivity activity;

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast and unboxed directly, so a null or non-Boolean argument throws
        // instead of reaching either branch.
        if (((Boolean) obj).booleanValue()) {
            AppUtils appUtils = AppUtils.INSTANCE;
            String str = this.activity.tag;
            appUtils.getClass();
            this.activity.performAction();
        } else {
            // Routing through the dispatcher lets any registered back callbacks run before the
            // activity's default back behaviour.
            this.activity.getOnBackPressedDispatcher().onBackPressed();
        }
        return Unit.INSTANCE;
    }

    public BackPressCallback(ReviewActivity activity) {
        // Arity 1 matches the single argument accepted by invoke.
        super(1);
        this.activity = activity;
    }
}
