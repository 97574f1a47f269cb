/*
 * Static setter for a home page fragment's analytics tracker. It can assign the protected field
 * directly because it is in the same package.
 */
package com.pririrex.minimed.ui.home;

import com.pririrex.minimed.ui.base.BasePresenter;

import analytics2.AppAnalyticsScheduler;

import dagger.MembersInjector;

public final class HomeScreenBaseFragmentMembersInjector<P extends BasePresenter> {
    public static <P extends BasePresenter> void injectAnalyticsTracker(HomeScreenBaseFragment<P> instance, AppAnalyticsScheduler analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
