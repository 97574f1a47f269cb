/*
 * Runs a MainMenuPresenter's initialize step through one static helper, without creating an
 * instance of this class.
 */
package com.pririrex.minimed.ui.menu;

import dagger.MembersInjector;

public abstract class MenuPresenterInitializer implements MembersInjector<MainMenuPresenter> {
    public static void initializePresenter(final MainMenuPresenter presenter) {
        presenter.initialize();
    }
}
