/*
 * Static setters that assign an IconState and a ParametersForTesting to the matching fields of an
 * ActivityEx; each call writes only one field, so the caller decides when injection happens.
 */
package com.pririrex.minimed.ui.base;

import dagger.MembersInjector;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.util.IconState;

public final class ActivityEx_MembersInjector {

    public static void injectLifecycleAwareHandler(ActivityEx instance,
        IconState lifecycleAwareHandler) {
        instance.lifecycleAwareHandler = lifecycleAwareHandler;
    }

    public static void injectParametersForTesting(ActivityEx instance,
        ParametersForTesting parametersForTesting) {
        instance.parametersForTesting = parametersForTesting;
    }
}
