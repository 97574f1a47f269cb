/*
 * Dagger Android subcomponent that injects members into BatteryOptimizationEnabledMessageFragment.
 * Its nested Factory creates it for a given fragment instance.
 */
package fota.batteryoptimization;

import com.pririrex.minimed.ui.fota.downloadtopump.batteryoptimizationenabled.BatteryOptimizationEnabledMessageFragment;

import dagger.android.AndroidInjector;

public interface BatteryOptimizationFragmentSubcomponent extends AndroidInjector<BatteryOptimizationEnabledMessageFragment> {
    interface Factory extends AndroidInjector.Factory<BatteryOptimizationEnabledMessageFragment> {
    }
}
