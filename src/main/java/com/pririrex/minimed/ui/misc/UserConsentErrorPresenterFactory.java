package com.pririrex.minimed.ui.misc;

import android.content.Context;

import internal.Factory;

public final class UserConsentErrorPresenterFactory implements Factory<UserConsentErrorPresenter>  {

    /**
     * Forwards the context to the package-private constructor.
     */
    public static UserConsentErrorPresenter create(Context context) {
        return new UserConsentErrorPresenter(context);
    }
}
