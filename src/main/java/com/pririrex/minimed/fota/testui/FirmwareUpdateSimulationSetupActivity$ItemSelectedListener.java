package com.pririrex.minimed.fota.testui;

import android.view.View;
import android.widget.AdapterView;

import asset.stream.Loader;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus;

public final class FirmwareUpdateSimulationSetupActivity$ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final FirmwareUpdateSimulationSetupActivity activity;

    static {
        Loader.l(370223135);
    }

    /**
     * Built only with a live activity, whose static block has already loaded the library these
     * native callbacks need.
     */
    FirmwareUpdateSimulationSetupActivity$ItemSelectedListener(FirmwareUpdateSimulationSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner lists the confirmation statuses in declaration order.
        activity.firmwareUpdateState.setConfirmationStatus(UpdateConfirmationStatus.values()[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
