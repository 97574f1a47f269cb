/*
 * Builds an InvalidAccountTypePresenter from a Context through one static method.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import dagger.internal.Factory;

public abstract class InvalidAccountTypePresenterFactory implements Factory<InvalidAccountTypePresenter>  {

    public static InvalidAccountTypePresenter create(Context context) {
        return new InvalidAccountTypePresenter(context);
    }
}
