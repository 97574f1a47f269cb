/*
 * Builds a UserConsentErrorPresenter from a Context through one static method.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import dagger.internal.Factory;

public abstract class UserConsentErrorPresenterFactory implements Factory<UserConsentErrorPresenter>  {

    public static UserConsentErrorPresenter create(Context context) {
        return new UserConsentErrorPresenter(context);
    }
}
