/*
 * Static helper that builds a PairNewPumpDeleteOldPresenter from a Context, a LansaLiaManager and
 * a PumpDataSource, offering a public path to its package-private constructor under a Dagger
 * Factory type.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import dagger.internal.Factory;

public abstract class PairNewPumpDeleteOldPresenterFactory implements Factory<PairNewPumpDeleteOldPresenter> {

    /**
     * Proxy for {@link PairNewPumpDeleteOldPresenter}.
     *
     * @return an instance of {@link PairNewPumpDeleteOldPresenter}
     */
    public static PairNewPumpDeleteOldPresenter create(Context context,
            LansaLiaManager lansaLiaManager,
            PumpDataSource dataProvider) {
        return new PairNewPumpDeleteOldPresenter(context, lansaLiaManager, dataProvider);
    }
}
