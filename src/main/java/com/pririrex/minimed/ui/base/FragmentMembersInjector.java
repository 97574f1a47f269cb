/*
 * A static helper that writes a presenter directly into a PresentableFragment's presenter field,
 * for injection code.
 */
package com.pririrex.minimed.ui.base;

import dagger.MembersInjector;

public final class FragmentMembersInjector<P extends BasePresenter> {
    public static <P extends BasePresenter> void injectPresenter(PresentableFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
