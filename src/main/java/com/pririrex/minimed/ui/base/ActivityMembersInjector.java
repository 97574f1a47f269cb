/*
 * Static helpers write a presenter and an analytics scheduler straight into a
 * PresentableActivity's fields, so injection code can fill them after the activity exists.
 */
package com.pririrex.minimed.ui.base;

import analytics2.AppAnalyticsScheduler;

import dagger.MembersInjector;

public final class ActivityMembersInjector<P extends BasePresenter> {
    public static <P extends BasePresenter> void injectPresenter(PresentableActivity<P> instance, P presenter) {
        // Plain field assignment with no null check, so a null argument leaves the field null.
        instance.presenter = presenter;
    }

    public static <P extends BasePresenter> void injectScreenAnalyticsCollector(PresentableActivity<P> instance, AppAnalyticsScheduler screenAnalyticsCollector) {
        instance.screenAnalyticsCollector = screenAnalyticsCollector;
    }
}
