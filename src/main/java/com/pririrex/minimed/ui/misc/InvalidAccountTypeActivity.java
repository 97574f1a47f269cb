/*
 * Notification screen for an invalid account type; the base activity supplies the layout and the
 * injected presenter fills it in.
 */
package com.pririrex.minimed.ui.misc;

import fota.di2.ActivityComponent;

public class InvalidAccountTypeActivity extends BaseAppNotificationActivity<InvalidAccountTypePresenter> {

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectInvalidAccountTypeActivity(this);
    }
}
