package app.review;

import functions.Function1Block;

import runtime.LambdaBase;

import app.auth.AppUtils;

import rentatra.co.qrscanner.ui.review.ReviewActivity;

import base.UnitHolder;

/**
 * Takes a Boolean. True runs the activity's performAction, and false calls b() on its
 * OnBackPressedDispatcher.
 */
public final class BackPressCallback extends LambdaBase implements Function1Block {
    public final ReviewActivity activity;

    @Override
    public final Object invoke(Object obj) {
        // A null or non-Boolean argument throws here.
        if (((Boolean) obj).booleanValue()) {
            AppUtils appUtils = AppUtils.INSTANCE;
            String str = this.activity.tag;
            appUtils.getClass();
            this.activity.performAction();
        } else {
            this.activity.getOnBackPressedDispatcher().b();
        }
        return UnitHolder.INSTANCE;
    }

    public BackPressCallback(ReviewActivity activity) {
        super(1);
        this.activity = activity;
    }
}
