/*
 * Static factory that builds a HomePage3Presenter from a context and test parameters. It gives
 * code outside the package a way to reach the package-private constructor.
 */
package com.pririrex.minimed.ui.home;

import android.content.Context;

import com.pririrex.minimed.data.ParametersForTesting;

import dagger.internal.Factory;

public final class HomePage3PresenterFactory {
    /**
     * Proxies to {@link HomePage3Presenter#HomePage3Presenter(Context, ParametersForTesting)}
     */
    public static HomePage3Presenter create(Context context, ParametersForTesting parameters) {
        return new HomePage3Presenter(context, parameters);
    }
}
