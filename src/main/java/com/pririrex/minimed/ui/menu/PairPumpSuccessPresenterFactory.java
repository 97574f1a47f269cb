/*
 * Creates PairPumpSuccessPresenter instances by handing the context and LansaLiaManager to its
 * package-private constructor.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import dagger.internal.Factory;

public abstract class PairPumpSuccessPresenterFactory implements Factory<PairPumpSuccessPresenter> {
    public static PairPumpSuccessPresenter create(
            Context context, LansaLiaManager lansaLiaManager) {
        return new PairPumpSuccessPresenter(context, lansaLiaManager);
    }
}
