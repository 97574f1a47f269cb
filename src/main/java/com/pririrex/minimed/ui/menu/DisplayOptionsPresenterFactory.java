package com.pririrex.minimed.ui.menu;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.util.CarbConverter;

import dagger.internal.Factory;

/**
 * Factory creating an instance of {@link DisplayOptionsPresenter}.
 */
public abstract class DisplayOptionsPresenterFactory implements Factory<DisplayOptionsPresenter> {

    /**
     * Creates a new instance of {@link DisplayOptionsPresenter}
     *
     * @param context                The context
     * @param lansaLiaManager   The {@link LansaLiaManager}
     * @param carbConverter          The {@link CarbConverter}
     *
     * @return The created {@link DisplayOptionsPresenter}
     */
    public static DisplayOptionsPresenter newInstance(Context context, LansaLiaManager lansaLiaManager,
                                                      CarbConverter carbConverter) {
        // The presenter's constructor is package-private, so callers outside this package create
        // it through this method.
        return new DisplayOptionsPresenter(context, lansaLiaManager, carbConverter);
    }
}
