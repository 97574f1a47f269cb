/*
 * Dagger factory building a new CommunicationWakeLock on each get(), with the PowerManager fetched
 * from its provider at that moment.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import android.os.PowerManager;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class CommunicationWakeLockFactory implements Factory<CommunicationWakeLock> {
    private final Provider<PowerManager> powerManagerProvider;

    public CommunicationWakeLockFactory(Provider<PowerManager> powerManagerProvider) {
        this.powerManagerProvider = powerManagerProvider;
    }

    public static CommunicationWakeLockFactory create(Provider<PowerManager> contextProvider) {
        return new CommunicationWakeLockFactory(contextProvider);
    }

    /**
     * The parameter named contextProvider is the PowerManager instance itself, not a provider;
     * get() calls this with the resolved value.
     */
    public static CommunicationWakeLock newInstance(PowerManager contextProvider) {
        return new CommunicationWakeLock(contextProvider);
    }

    @Override
    public CommunicationWakeLock get() {
        return newInstance(powerManagerProvider.get());
    }
}
