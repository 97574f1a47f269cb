/*
 * Shared body of the no-Bluetooth screen: it inflates that layout and reports that instructions
 * for use exist. NoBluetoothActivity adds the injection call and the light theme.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;

public abstract class NoBluetoothActivityBase extends PresentableActivity<NoBluetoothPresenter> implements NoBluetoothPresenter.View {
    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_no_bluetooth);
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }
}
