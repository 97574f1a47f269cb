/*
 * Static helper that builds an AcknowledgementsPresenter from a Context, a LansaLiaManager and a
 * GdprFacade, exposing its package-private constructor through a public method under a Dagger
 * Factory type.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import dagger.internal.Factory;

import gdpr.GdprFacade;

public abstract class AcknowledgementsPresenterFactory implements Factory<AcknowledgementsPresenter> {

    /**
     * Proxy for {@link AcknowledgementsPresenter}.
     *
     * @return an instance of {@link AcknowledgementsPresenter}
     */
    public static AcknowledgementsPresenter create(Context context,
            LansaLiaManager lansaLiaManager,
            GdprFacade dataModel) {
        return new AcknowledgementsPresenter(context, lansaLiaManager, dataModel);
    }
}
