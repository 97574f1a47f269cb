/*
 * Static helpers that write Dagger-provided values straight into public fields of
 * FirmwareUpdateSimulationSetupActivity. Each method sets one field and does nothing else.
 */
package app.firmware.packages;

import app.firmware.model.FirmwareUpdateState;

import com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity;

import dagger.android.DispatchingAndroidInjector;

public final class FirmwareUpdateSimulationSetupInjector {
    /**
     * Overwrites any existing androidInjector without checks, so passing null leaves the field
     * null.
     */
    public static void injectAndroidInjector(FirmwareUpdateSimulationSetupActivity firmwareUpdateSimulationSetupActivity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        firmwareUpdateSimulationSetupActivity.androidInjector = dispatchingAndroidInjector;
    }

    /**
     * Stores the simulated update's FirmwareUpdateState into the activity's firmwareUpdateState field.
     */
    public static void injectFirmwareUpdateState(FirmwareUpdateSimulationSetupActivity firmwareUpdateSimulationSetupActivity, FirmwareUpdateState firmwareUpdateState) {
        firmwareUpdateSimulationSetupActivity.firmwareUpdateState = firmwareUpdateState;
    }
}
