package app.firmware.packages;

import app.firmware.model.FirmwareUpdateState;

import com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity;

import dagger.android.DispatchingAndroidInjector;

public final class FirmwareUpdateSimulationSetupInjector {
    /**
     * Writes straight into the activity's field. Call it before the activity uses androidInjector.
     */
    public static void injectAndroidInjector(FirmwareUpdateSimulationSetupActivity firmwareUpdateSimulationSetupActivity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        firmwareUpdateSimulationSetupActivity.androidInjector = dispatchingAndroidInjector;
    }

    /**
     * Despite the name, it stores a FirmwareUpdateState into the activity's viewModel field.
     */
    public static void injectViewModelFactory(FirmwareUpdateSimulationSetupActivity firmwareUpdateSimulationSetupActivity, FirmwareUpdateState firmwareUpdateState) {
        firmwareUpdateSimulationSetupActivity.viewModel = firmwareUpdateState;
    }
}
