package com.pririrex.minimed.ui.base;

import dagger.MembersInjector;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.util.LifecycleAwareHandler;

/**
 * Sets fields directly, so the injected fields on ActivityEx must stay accessible from this
 * package.
 */
public final class ActivityEx_MembersInjector implements MembersInjector<ActivityEx> {

    public static void injectLifecycleAwareHandler(ActivityEx instance,
        LifecycleAwareHandler lifecycleAwareHandler) {
        instance.lifecycleAwareHandler = lifecycleAwareHandler;
    }

    public static void injectParametersForTesting(ActivityEx instance,
        ParametersForTesting parametersForTesting) {
        instance.parametersForTesting = parametersForTesting;
    }
}
