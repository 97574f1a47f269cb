/*
 * Builds a ChangeSignInEditUserConsentPresenter from its dependencies through one static method
 * and holds no state of its own.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;

import auth.AuthService;

import dagger.internal.Factory;

import gdpr.GdprFacade;

public abstract class ChangeSignInEditUserConsentPresenterFactory implements Factory<ChangeSignInEditUserConsentPresenter>  {

    /**
     * Takes no router, unlike EditUserConsentPresenterFactory, because this presenter variant is
     * built without one.
     */
    public static ChangeSignInEditUserConsentPresenter create(Context context, LansaLiaManager lansaLiaManager, GdprFacade gdprFacade, AuthService authService, ConsentWebViewClient webViewClient) {
        return new ChangeSignInEditUserConsentPresenter(context, lansaLiaManager, gdprFacade, authService, webViewClient);
    }
}
