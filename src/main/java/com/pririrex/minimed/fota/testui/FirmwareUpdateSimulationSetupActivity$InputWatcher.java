package com.pririrex.minimed.fota.testui;

import android.text.Editable;
import android.text.TextWatcher;

import asset.stream.Loader;

public final class FirmwareUpdateSimulationSetupActivity$InputWatcher implements TextWatcher {

    final FirmwareUpdateSimulationSetupActivity activity;

    static {
        Loader.l(708858343);
    }

    /**
     * The activity is held in a final field, so a watcher that outlives its view keeps that
     * activity reachable.
     */
    FirmwareUpdateSimulationSetupActivity$InputWatcher(FirmwareUpdateSimulationSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The version the simulated package server offers next.
        activity.firmwareUpdateState.setFirmwareVersion(editable.toString());
    }
}
