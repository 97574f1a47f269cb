/*
 * Builds SyncToSyvaDorPresenter through a single static method that passes its arguments straight
 * to the package-private constructor.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler;

import app.syvador.periodic.InternetConnectionChecker;
import app.firmwareupdate.ServiceLifecycle;
import auth.AuthService;
import gdpr.GdprFacade;

/**
 * {@link SyncToSyvaDorPresenter} factory
 */
public abstract class SyncToSyvaDorPresenterFactory implements dagger.internal.Factory<SyncToSyvaDorPresenter> {

    /**
     * Arguments follow the constructor's order. authService, serviceLifecycle and
     * internetConnectionChecker become the presenter's authenticator, syncManager and
     * connectivity.
     */
    public static SyncToSyvaDorPresenter create(Context context,
                                                 AuthService authService,
                                                 LansaLiaManager lansaLiaManager,
                                                 BackendApi2 backendApi2,
                                                 ServiceLifecycle serviceLifecycle,
                                                 InternetConnectionChecker internetConnectionChecker,
                                                 IncompleteUserConsentHandler incompleteUserConsentHandler,
                                                 GdprFacade carePartnersProvider) {
        // Each call builds a new presenter; no instance is kept or reused here.
        return new SyncToSyvaDorPresenter(context,
                authService,
                lansaLiaManager,
                backendApi2,
                serviceLifecycle,
                internetConnectionChecker,
                incompleteUserConsentHandler,
                carePartnersProvider);
    }

}
