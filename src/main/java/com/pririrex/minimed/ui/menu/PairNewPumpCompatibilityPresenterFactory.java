/*
 * Creates PairNewPumpCompatibilityPresenter instances by handing the context and LansaLiaManager
 * to its package-private constructor from a static method.
 */
package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import dagger.internal.Factory;

public abstract class PairNewPumpCompatibilityPresenterFactory implements Factory<PairNewPumpCompatibilityPresenter> {
    public static PairNewPumpCompatibilityPresenter create(
            Context context, LansaLiaManager lansaLiaManager) {
        return new PairNewPumpCompatibilityPresenter(context, lansaLiaManager);
    }
}
