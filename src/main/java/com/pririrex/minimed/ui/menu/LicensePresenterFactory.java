/*
 * Static helper that builds a LicensePresenter from a Context, a LansaLiaManager and a GdprFacade,
 * exposing its package-private constructor publicly under a Dagger Factory type.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import dagger.internal.Factory;

import gdpr.GdprFacade;

public abstract class LicensePresenterFactory implements Factory<LicensePresenter> {

    /**
     * Proxy for {@link LicensePresenter}.
     *
     * @return an instance of {@link LicensePresenter}
     */
    public static LicensePresenter create(Context context,
            LansaLiaManager lansaLiaManager,
            GdprFacade dataModel) {
        return new LicensePresenter(context, lansaLiaManager, dataModel);
    }
}
