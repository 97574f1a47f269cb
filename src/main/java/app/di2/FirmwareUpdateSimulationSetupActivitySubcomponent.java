/*
 * Subcomponent that injects FirmwareUpdateSimulationSetupActivity; dagger-android creates it
 * through the nested Builder, which is an AndroidInjector.Factory.
 */
package app.di2;

import com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity;

public interface FirmwareUpdateSimulationSetupActivitySubcomponent extends dagger.android.AndroidInjector<FirmwareUpdateSimulationSetupActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FirmwareUpdateSimulationSetupActivity> {}
}
