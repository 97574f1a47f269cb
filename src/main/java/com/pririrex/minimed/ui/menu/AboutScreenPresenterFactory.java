/*
 * Static helper that builds an AboutScreenPresenter from a Context, a LansaLiaManager and a
 * PumpDataSource, giving callers a public route to its package-private constructor under a Dagger
 * Factory type.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import dagger.internal.Factory;

public abstract class AboutScreenPresenterFactory implements Factory<AboutScreenPresenter> {

    /**
     * Proxy for {@link AboutScreenPresenter}.
     *
     * @return an instance of {@link AboutScreenPresenter}
     */
    public static AboutScreenPresenter create(Context context,
            LansaLiaManager lansaLiaManager,
            PumpDataSource dataProvider) {
        return new AboutScreenPresenter(context, lansaLiaManager, dataProvider);
    }
}
