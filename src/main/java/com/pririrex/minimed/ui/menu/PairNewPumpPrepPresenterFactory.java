/*
 * Creates PairNewPumpPrepPresenter instances by passing the context and LansaLiaManager to its
 * package-private constructor.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import dagger.internal.Factory;

public abstract class PairNewPumpPrepPresenterFactory implements Factory<PairNewPumpPrepPresenter> {
    public static PairNewPumpPrepPresenter create(Context context, LansaLiaManager lansaLiaManager) {
        return new PairNewPumpPrepPresenter(context, lansaLiaManager);
    }
}
