package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;

import ej.d_2;

/**
 * Static factory that forwards the context and wizard manager to the constructor.
 */
public final class PairNewPumpPrepPresenterFactory implements d_2<PairNewPumpPrepPresenter> {
    public static PairNewPumpPrepPresenter create(Context context, LansaLiaManager lansaLiaManager) {
        return new PairNewPumpPrepPresenter(context, lansaLiaManager);
    }
}
