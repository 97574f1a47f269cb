/*
 * Dagger factory that builds a new ConnectionManager from eleven providers, resolving every one of
 * them on each get(). create and the constructor only store providers, while newInstance takes
 * already resolved values; all paths pass the dependencies in one fixed positional order.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import app.bluetooth.state.BluetoothPermissionChecker;

import app.bluetooth.state.FeatureFlags;

import app.device.DeviceIdSource;

import app.pump.callback.PumpListener;

import app.sake.SakeKeysService;

import connection.api.SecureConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ConnectionManagerFactory implements Factory<ConnectionManager> {
    /**
     * Several field names differ from what they hold: this one supplies the SecureConnection,
     * sessionProvider the DeviceIdSource, keyProvider the FeatureFlags, statusProvider the
     * BluetoothPermissionChecker, messageProvider the SakeKeysService, contextProvider the
     * PersistentContext and recoveryProvider the PumpListener.
     */
    private final Provider<SecureConnection> pumpProvider;

    private final Provider<DeviceIdSource> sessionProvider;

    private final Provider<FeatureFlags> keyProvider;

    private final Provider<BluetoothPermissionChecker> statusProvider;

    private final Provider<CommunicationWakeLock> wakeLockProvider;

    /**
     * ioScheduler and computeScheduler have the same type, so the compiler cannot tell them apart;
     * only their position in each argument list keeps the io scheduler ahead of the compute
     * scheduler.
     */
    private final Provider<Scheduler> ioScheduler;

    private final Provider<Scheduler> computeScheduler;

    private final Provider<CommandQueue> commandQueueProvider;

    private final Provider<SakeKeysService> messageProvider;

    private final Provider<PersistentContext> contextProvider;

    private final Provider<PumpListener> recoveryProvider;

    /**
     * Storing the providers resolves nothing, so no dependency is created until get() runs.
     */
    public ConnectionManagerFactory(Provider<SecureConnection> pumpProvider,
            Provider<DeviceIdSource> sessionProvider, Provider<FeatureFlags> keyProvider,
            Provider<BluetoothPermissionChecker> statusProvider,
            Provider<CommunicationWakeLock> wakeLockProvider, Provider<Scheduler> ioScheduler,
            Provider<Scheduler> computeScheduler, Provider<CommandQueue> commandQueueProvider,
            Provider<SakeKeysService> messageProvider, Provider<PersistentContext> contextProvider,
            Provider<PumpListener> recoveryProvider) {
        this.pumpProvider = pumpProvider;
        this.sessionProvider = sessionProvider;
        this.keyProvider = keyProvider;
        this.statusProvider = statusProvider;
        this.wakeLockProvider = wakeLockProvider;
        this.ioScheduler = ioScheduler;
        this.computeScheduler = computeScheduler;
        this.commandQueueProvider = commandQueueProvider;
        this.messageProvider = messageProvider;
        this.contextProvider = contextProvider;
        this.recoveryProvider = recoveryProvider;
    }

    public static ConnectionManagerFactory create(Provider<SecureConnection> pumpProvider,
            Provider<DeviceIdSource> sessionProvider, Provider<FeatureFlags> keyProvider,
            Provider<BluetoothPermissionChecker> statusProvider,
            Provider<CommunicationWakeLock> wakeLockProvider, Provider<Scheduler> ioScheduler,
            Provider<Scheduler> computeScheduler, Provider<CommandQueue> commandQueueProvider,
            Provider<SakeKeysService> messageProvider, Provider<PersistentContext> contextProvider,
            Provider<PumpListener> recoveryProvider) {
        return new ConnectionManagerFactory(pumpProvider, sessionProvider, keyProvider, statusProvider, wakeLockProvider, ioScheduler, computeScheduler, commandQueueProvider, messageProvider, contextProvider, recoveryProvider);
    }

    /**
     * Argument order has to match the ConnectionManager constructor exactly, because the two
     * Scheduler parameters would still compile if swapped.
     */
    public static ConnectionManager newInstance(SecureConnection pumpProvider,
            DeviceIdSource sessionProvider, FeatureFlags keyProvider,
            BluetoothPermissionChecker statusProvider, CommunicationWakeLock wakeLockProvider,
            Scheduler ioScheduler, Scheduler computeScheduler,
            CommandQueue commandQueueProvider, SakeKeysService messageProvider,
            PersistentContext contextProvider, PumpListener recoveryProvider) {
        return new ConnectionManager(pumpProvider, sessionProvider, keyProvider, statusProvider, wakeLockProvider, ioScheduler, computeScheduler, commandQueueProvider, messageProvider, contextProvider, recoveryProvider);
    }

    @Override
    public ConnectionManager get() {
        // Resolves all eleven providers left to right, as Java evaluates arguments, and returns a
        // new manager; whether dependencies are shared between managers depends on the providers'
        // own scoping.
        return newInstance(pumpProvider.get(), sessionProvider.get(), keyProvider.get(), statusProvider.get(), wakeLockProvider.get(), ioScheduler.get(), computeScheduler.get(), commandQueueProvider.get(), messageProvider.get(), contextProvider.get(), recoveryProvider.get());
    }
}
