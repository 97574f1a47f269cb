/*
 * Dagger factory for PumpConnectionRecoveryManagerImpl: each get() resolves a Repository, an
 * ElapsedRealtimeClock and a ConfigHolder and passes them, in that order, to a new instance.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.platform2.ElapsedRealtimeClock;

import config.ConfigHolder;

import storage.Repository;

public final class PumpConnectionRecoveryManagerFactory implements Factory<PumpConnectionRecoveryManagerImpl> {
    /**
     * Field names do not follow their types: connectionProvider yields the Repository,
     * timerProvider the clock and sessionManagerProvider the ConfigHolder.
     */
    private final Provider<Repository> connectionProvider;

    private final Provider<ElapsedRealtimeClock> timerProvider;

    private final Provider<ConfigHolder> sessionManagerProvider;

    public PumpConnectionRecoveryManagerFactory(Provider<Repository> connectionProvider,
            Provider<ElapsedRealtimeClock> timerProvider,
            Provider<ConfigHolder> sessionManagerProvider) {
        this.connectionProvider = connectionProvider;
        this.timerProvider = timerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Only wraps the providers; nothing is resolved until get() is called.
     */
    public static PumpConnectionRecoveryManagerFactory create(
            Provider<Repository> connectionProvider,
            Provider<ElapsedRealtimeClock> timerProvider,
            Provider<ConfigHolder> sessionManagerProvider) {
        return new PumpConnectionRecoveryManagerFactory(connectionProvider, timerProvider, sessionManagerProvider);
    }

    /**
     * Parameters go repository, clock, config holder; the three types differ, so a reordering
     * fails to compile.
     */
    public static PumpConnectionRecoveryManagerImpl newInstance(Repository connectionProvider,
                                                                ElapsedRealtimeClock timerProvider, ConfigHolder sessionManager) {
        return new PumpConnectionRecoveryManagerImpl(connectionProvider, timerProvider, sessionManager);
    }

    @Override
    public PumpConnectionRecoveryManagerImpl get() {
        return newInstance(connectionProvider.get(), timerProvider.get(), sessionManagerProvider.get());
    }
}
