/*
 * Concrete pump-type activity that fixes the presenter type to SelectSolvaVoPresenter and has the
 * activity component inject itself.
 */
package com.pririrex.minimed.ui.lansalia;

import fota.di2.ActivityComponent;

public class SelectSolvaVoActivity extends SelectSolvaVoActivityBase<SelectSolvaVoPresenter> {

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectSelectSolvaVoActivity(this);
    }
}
