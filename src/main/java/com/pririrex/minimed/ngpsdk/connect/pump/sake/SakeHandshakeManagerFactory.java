/*
 * Dagger factory that builds a SakeHandshakeManagerImpl on every get(), resolving five
 * dependencies at once and handing the cipher over as a lazy reference. The io scheduler becomes
 * the manager's observe scheduler and the compute scheduler its timeout scheduler, matched only by
 * position since both are Scheduler.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.sake;

import app.encryption.GattEncryptor;
import app.pairing.session.ReorderingSakeCipher;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;

import sakeport.SakePortCharacteristic;

public final class SakeHandshakeManagerFactory implements Factory<SakeHandshakeManagerImpl> {
    /**
     * pumpProvider holds the SakePortCharacteristic and statusProvider the ReorderingSakeCipher;
     * the constructor receives them as connectionProvider and handshakeProvider.
     */
    private final Provider<SakePortCharacteristic> pumpProvider;

    private final Provider<SakeProtocol> protocolProvider;

    private final Provider<GattEncryptor> securityProvider;

    private final Provider<ReorderingSakeCipher> statusProvider;

    private final Provider<Scheduler> ioScheduler;

    private final Provider<Scheduler> computeScheduler;

    public SakeHandshakeManagerFactory(Provider<SakePortCharacteristic> connectionProvider,
            Provider<SakeProtocol> protocolProvider, Provider<GattEncryptor> securityProvider,
            Provider<ReorderingSakeCipher> handshakeProvider, Provider<Scheduler> ioScheduler,
            Provider<Scheduler> computeScheduler) {
        this.pumpProvider = connectionProvider;
        this.protocolProvider = protocolProvider;
        this.securityProvider = securityProvider;
        this.statusProvider = handshakeProvider;
        this.ioScheduler = ioScheduler;
        this.computeScheduler = computeScheduler;
    }

    public static SakeHandshakeManagerFactory create(Provider<SakePortCharacteristic> connectionProvider,
            Provider<SakeProtocol> protocolProvider, Provider<GattEncryptor> securityProvider,
            Provider<ReorderingSakeCipher> handshakeProvider, Provider<Scheduler> ioScheduler,
            Provider<Scheduler> computeScheduler) {
        return new SakeHandshakeManagerFactory(connectionProvider, protocolProvider, securityProvider, handshakeProvider, ioScheduler, computeScheduler);
    }

    /**
     * Takes the cipher as dagger.Lazy, so a direct caller must wrap it; the manager calls get() on
     * it only when starting the link.
     */
    public static SakeHandshakeManagerImpl newInstance(SakePortCharacteristic characteristicService,
            SakeProtocol sakeProtocol, GattEncryptor pumpLink, dagger.Lazy<ReorderingSakeCipher> statusProvider,
            Scheduler observeScheduler, Scheduler timeoutScheduler) {
        return new SakeHandshakeManagerImpl(characteristicService, sakeProtocol, pumpLink, statusProvider, observeScheduler, timeoutScheduler);
    }

    @Override
    public SakeHandshakeManagerImpl get() {
        // DoubleCheck.lazy defers creating the cipher until the first get() and returns that same
        // instance afterwards, so each manager keeps a single cipher.
        return newInstance(pumpProvider.get(), protocolProvider.get(), securityProvider.get(), DoubleCheck.lazy(statusProvider), ioScheduler.get(), computeScheduler.get());
    }
}
