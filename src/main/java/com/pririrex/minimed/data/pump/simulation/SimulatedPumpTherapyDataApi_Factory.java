/*
 * Builds SimulatedPumpTherapyDataApi instances for Dagger. The get method pulls a HistoryManager
 * and a LocalClock from their providers and builds the object through newInstance. It then calls
 * initialize through the members injector before returning it. Code that calls newInstance
 * directly gets an object whose initialize has not been run.
 */
package com.pririrex.minimed.data.pump.simulation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.platform.LocalClock;

public final class SimulatedPumpTherapyDataApi_Factory
        implements Factory<SimulatedPumpTherapyDataApi> {
    private final Provider<HistoryManager> historyManagerProvider;

    private final Provider<LocalClock> timeProvider;

    public SimulatedPumpTherapyDataApi_Factory(Provider<HistoryManager> historyManagerProvider,
            Provider<LocalClock> timeProvider) {
        this.historyManagerProvider = historyManagerProvider;
        this.timeProvider = timeProvider;
    }

    @Override
    public SimulatedPumpTherapyDataApi get() {
        SimulatedPumpTherapyDataApi instance =
                newInstance(historyManagerProvider.get(), timeProvider.get());
        // The initialize step runs only after the constructor has set both dependencies, so the
        // instance handed out is already initialized.
        SimulatedPumpTherapyDataApi_MembersInjector.injectInitialize(instance);
        return instance;
    }

    public static SimulatedPumpTherapyDataApi_Factory create(
            Provider<HistoryManager> historyManagerProvider, Provider<LocalClock> timeProvider) {
        return new SimulatedPumpTherapyDataApi_Factory(historyManagerProvider, timeProvider);
    }

    /**
     * The history manager arrives typed as Object and is cast, so passing anything other than a
     * HistoryManager throws ClassCastException.
     */
    public static SimulatedPumpTherapyDataApi newInstance(
            Object historyManager, LocalClock time) {
        return new SimulatedPumpTherapyDataApi((HistoryManager) historyManager, time);
    }
}
