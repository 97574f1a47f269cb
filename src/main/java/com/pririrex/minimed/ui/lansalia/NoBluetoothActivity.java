/*
 * Light-themed concrete no-Bluetooth screen that adds component injection to
 * NoBluetoothActivityBase.
 */
package com.pririrex.minimed.ui.lansalia;

import fota.di2.ActivityComponent;

public class NoBluetoothActivity extends NoBluetoothActivityBase {
    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectNoBluetoothActivity(this);
    }

    @Override
    protected boolean isLightTheme() {
        return true;
    }
}
