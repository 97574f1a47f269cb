package com.pririrex.minimed.ui.menu;

import bj.b_2;

public final class MenuPresenterInitializer implements b_2<MainMenuPresenter> {
    /**
     * Runs initialize on a presenter that is already built. A null presenter throws
     * NullPointerException here.
     */
    public static void initializePresenter(final MainMenuPresenter presenter) {
        presenter.initialize();
    }
}
