/*
 * Adapts the shared consent editor for the change-sign-in path. Cancelling only closes this
 * screen, and confirming opens ChangeSignInUserConsentActivity instead of the default consent
 * page.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.menu.ChangeSignInUserConsentActivity;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;

import auth.AuthService;

import gdpr.GdprFacade;

public class ChangeSignInEditUserConsentPresenter extends EditUserConsentPresenter {

    ChangeSignInEditUserConsentPresenter(Context context, LansaLiaManager lansaLiaManager,
            GdprFacade gdprFacade, AuthService authService, ConsentWebViewClient webViewClient) {
        // The router argument is null here, and both outcome hooks below navigate by starting
        // activities directly instead.
        super(context, lansaLiaManager, null, gdprFacade, authService, webViewClient);
    }

    @Override
    protected void onUserConsentCanceled() {
        // Closes the screen and does not return to the intro flow that the base hook uses.
        postToView(BaseView::finishCurrentActivity);
    }

    @Override
    protected void onUserConsentConfirmed() {
        postToView(ChangeSignInEditUserConsentPresenter::openChangeSignIn);
    }

    /**
     * Starts the next screen before finishing this one, so the editor does not stay on the back
     * stack.
     */
    private static void openChangeSignIn(BaseView view) {
        view.startActivity(ChangeSignInUserConsentActivity.class);
        view.finishCurrentActivity();
    }
}
