package com.pririrex.minimed.ui.misc;

import android.content.Context;

import internal.Factory;

public final class InvalidAccountTypePresenterFactory implements Factory<InvalidAccountTypePresenter>  {

    /**
     * Forwards the context to the package-private constructor.
     */
    public static InvalidAccountTypePresenter create(Context context) {
        return new InvalidAccountTypePresenter(context);
    }
}
