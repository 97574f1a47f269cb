/*
 * Shows the paired pump ID and this mobile device's ID, with a pair-new-pump button and a repair
 * button, under PairDevicePresenter. The presenter fills the texts through setPumpLabel and
 * setSerialNumberText, and both rely on fields cached in configureViewElements.
 */
package com.pririrex.minimed.ui.menu;

import android.os.Bundle;
import android.view.View;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.TextViewEx;
import fota.di2.ActivityComponent;

public class ConnectDevicesActivity extends PresentableActivity<PairDevicePresenter> implements PairDevicePresenter.PairDeviceView {

    private View repairCurrentPumpButton;

    private TextViewEx pumpIdText;

    private TextViewEx mobileDeviceIdText;

    @Override
    public void setPumpLabel(String pumpId, boolean showRepairButton) {
        pumpIdText.setText(pumpId);
        // The button is set to GONE rather than INVISIBLE, so a hidden repair button takes no
        // layout space.
        repairCurrentPumpButton.setVisibility(showRepairButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSerialNumberText(String serialText) {
        mobileDeviceIdText.setText(serialText);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_connect_devices);
        // Both this button and the repair button call onDeleteCurrentPumpClicked, so any
        // difference between the two actions has to come from the presenter.
        findViewById(R.id.connect_devices_pair_new_pump).setOnClickListener((view) -> presenter.onDeleteCurrentPumpClicked());
        repairCurrentPumpButton = findViewById(R.id.connect_devices_repair_current_pump);
        repairCurrentPumpButton.setOnClickListener(view -> presenter.onDeleteCurrentPumpClicked());
        pumpIdText = findViewById(R.id.connect_devices_paired_pump_id);
        mobileDeviceIdText = findViewById(R.id.connect_devices_mobile_device_id);
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectConnectDevicesActivity(this);
    }
}
