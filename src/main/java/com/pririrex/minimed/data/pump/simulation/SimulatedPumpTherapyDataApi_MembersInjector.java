/*
 * Applies method injection to SimulatedPumpTherapyDataApi by calling its initialize method. Both
 * injectMembers and the static injectInitialize make that one call.
 */
package com.pririrex.minimed.data.pump.simulation;

import dagger.MembersInjector;

public final class SimulatedPumpTherapyDataApi_MembersInjector
        implements MembersInjector<SimulatedPumpTherapyDataApi> {
    @Override
    public void injectMembers(SimulatedPumpTherapyDataApi instance) {
        injectInitialize(instance);
    }

    public static MembersInjector<SimulatedPumpTherapyDataApi> create() {
        return new SimulatedPumpTherapyDataApi_MembersInjector();
    }

    /**
     * Each call runs initialize again, so injecting the same instance twice initializes it twice.
     */
    public static void injectInitialize(SimulatedPumpTherapyDataApi instance) {
        instance.initialize();
    }
}
