/*
 * Static helper that builds a ChangeSignInEulaPresenter from a Context, a LansaLiaManager and a
 * GdprFacade, exposing its package-private constructor through a public method under a Dagger
 * Factory type.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import dagger.internal.Factory;

import gdpr.GdprFacade;

public abstract class ChangeSignInEulaPresenterFactory implements Factory<ChangeSignInEulaPresenter> {

    /**
     * Proxy for {@link ChangeSignInEulaPresenter}.
     *
     * @return an instance of {@link ChangeSignInEulaPresenter}
     */
    public static ChangeSignInEulaPresenter create(Context context,
            LansaLiaManager lansaLiaManager,
            GdprFacade dataModel) {
        return new ChangeSignInEulaPresenter(context, lansaLiaManager, dataModel);
    }
}
