/*
 * Supplies the raw streaming SecureSessionCharacteristic by delegating to createRawCharacteristic
 * on SecureSessionCharacteristicsFactory. The module object is held directly, while the GATT
 * connection, CharacteristicFactory, VoidConverter and ByteArrayConverter are held as providers
 * and read again on every get(). The static provide makes the module call and rejects a null
 * result, so get() never hands out null.
 */
package ble.securesession;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import converter2.ByteArrayConverter;
import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory providing the {@link SecureSessionCharacteristic} streaming characteristic.
 *
 */
public final class SecureSessionCharacteristicFactory implements Factory<SecureSessionCharacteristic> {

    /**
     * Kept as a plain reference rather than a Provider, so every get() calls this same module
     * object.
     */
    private final SecureSessionCharacteristicsFactory module;
    private final Provider<GattConnection> sessionProvider;
    private final Provider<CharacteristicFactory> cryptoProvider;
    private final Provider<VoidConverter> dataProvider;
    /**
     * Supplies the ByteArrayConverter passed as the last argument to createRawCharacteristic,
     * after the VoidConverter from dataProvider.
     */
    private final Provider<ByteArrayConverter> keyProvider;

    public SecureSessionCharacteristicFactory(SecureSessionCharacteristicsFactory module,
                                              Provider<GattConnection> sessionProvider,
                                              Provider<CharacteristicFactory> cryptoProvider,
                                              Provider<VoidConverter> dataProvider,
                                              Provider<ByteArrayConverter> keyProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.cryptoProvider = cryptoProvider;
        this.dataProvider = dataProvider;
        this.keyProvider = keyProvider;
    }

    public static SecureSessionCharacteristicFactory create(SecureSessionCharacteristicsFactory module,
                                                     Provider<GattConnection> sessionProvider,
                                                     Provider<CharacteristicFactory> cryptoProvider,
                                                     Provider<VoidConverter> dataProvider,
                                                     Provider<ByteArrayConverter> keyProvider) {
        return new SecureSessionCharacteristicFactory(module,
                sessionProvider,
                cryptoProvider,
                dataProvider,
                keyProvider);
    }

    public static SecureSessionCharacteristic provide(SecureSessionCharacteristicsFactory module,
                                               GattConnection sessionProvider,
                                               CharacteristicFactory cryptoProvider,
                                               VoidConverter dataProvider,
                                               ByteArrayConverter keyProvider) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException when
        // createRawCharacteristic returns null, so a missing characteristic fails here at
        // injection time instead of surfacing later at first use.
        return Preconditions.checkNotNullFromProvides(module.createRawCharacteristic(sessionProvider,
                cryptoProvider,
                dataProvider,
                keyProvider));
    }

    @Override
    public SecureSessionCharacteristic get() {
        // The four providers are read in argument order on each call; whether the same connection
        // or converter comes back each time depends on how those providers are scoped.
        return provide(module,
                sessionProvider.get(),
                cryptoProvider.get(),
                dataProvider.get(),
                keyProvider.get());
    }
}
