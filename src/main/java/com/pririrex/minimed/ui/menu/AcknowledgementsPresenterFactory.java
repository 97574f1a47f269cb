package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import ej.d_2;

import gdpr.GdprFacade;

/**
 * The AcknowledgementsPresenter constructor is package-private, so code outside this package
 * creates one through create.
 */
public final class AcknowledgementsPresenterFactory implements d_2<AcknowledgementsPresenter> {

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
