package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import ej.d_2;

import gdpr.GdprFacade;

/**
 * The ChangeSignInEulaPresenter constructor is package-private, so code outside this package
 * creates one through create.
 */
public final class ChangeSignInEulaPresenterFactory implements d_2<ChangeSignInEulaPresenter> {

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
