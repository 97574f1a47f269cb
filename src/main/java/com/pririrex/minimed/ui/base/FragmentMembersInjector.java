package com.pririrex.minimed.ui.base;

import bj.b_2;

public final class FragmentMembersInjector<P extends BasePresenter> implements b_2<PresentableFragment<P>> {
    /**
     * Writes the presenter straight into the fragment's field, without a null check.
     */
    public static <P extends BasePresenter> void injectPresenter(PresentableFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }
}
