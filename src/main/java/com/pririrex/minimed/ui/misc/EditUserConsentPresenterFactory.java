/*
 * Builds an EditUserConsentPresenter through one static method; the class holds no state.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;

import auth.AuthService;

import dagger.internal.Factory;

import gdpr.GdprFacade;

public abstract class EditUserConsentPresenterFactory implements Factory<EditUserConsentPresenter>  {

    /**
     * Arguments go to the constructor in the same order; the router is the one dependency the
     * change-sign-in variant does without.
     */
    public static EditUserConsentPresenter create(Context context, LansaLiaManager appSetupDataManager, LansaLiaRouter router, GdprFacade gdprFacade, AuthService authService, ConsentWebViewClient webViewClient) {
        return new EditUserConsentPresenter(context, appSetupDataManager, router, gdprFacade, authService, webViewClient);
    }
}
