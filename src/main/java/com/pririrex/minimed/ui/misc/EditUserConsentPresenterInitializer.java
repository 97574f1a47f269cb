/*
 * Starts the consent URL request for a given presenter by calling its initialize outside the
 * constructor.
 */
package com.pririrex.minimed.ui.misc;

import dagger.MembersInjector;

public abstract class EditUserConsentPresenterInitializer implements MembersInjector<EditUserConsentPresenter>  {

    public static void initialize(EditUserConsentPresenter instance) {
        instance.initialize();
    }
}
