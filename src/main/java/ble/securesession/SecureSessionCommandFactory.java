/*
 * Supplies the SecureSessionCommand characteristic by calling createEstablishmentCharacteristic on
 * SecureSessionCharacteristicsFactory. get() reads a GATT connection, a CharacteristicFactory, a
 * VoidConverter and this package's request and response converters from their providers. It passes
 * them, with the stored module object, to the static provide, which makes the module call and
 * rejects a null result. A new set of provider values is read on every get(), while the module
 * stays the same object for the factory's whole lifetime.
 */
package ble.securesession;

import app.ble.characteristic.GattConnection;

import characteristic.CharacteristicFactory;

import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory providing the {@link SecureSessionCommand} characteristic.
 *
 */
public final class SecureSessionCommandFactory implements Factory<SecureSessionCommand> {

    /**
     * Kept as a plain reference rather than a Provider, so every get() uses this same module
     * object.
     */
    private final SecureSessionCharacteristicsFactory module;
    private final Provider<GattConnection> sessionProvider;
    private final Provider<CharacteristicFactory> cryptoProvider;
    private final Provider<VoidConverter> dataProvider;
    /**
     * Both converter classes have package-private constructors, so only code in ble.securesession
     * can create them, for example the holder-based SecureSessionRequestConverterProvider and
     * SecureSessionResponseConverterProvider.
     */
    private final Provider<SecureSessionRequestConverter> requestConverterProvider;
    private final Provider<SecureSessionResponseConverter> responseConverterProvider;

    public SecureSessionCommandFactory(SecureSessionCharacteristicsFactory module,
                                       Provider<GattConnection> sessionProvider,
                                       Provider<CharacteristicFactory> cryptoProvider,
                                       Provider<VoidConverter> dataProvider,
                                       Provider<SecureSessionRequestConverter> requestConverterProvider,
                                       Provider<SecureSessionResponseConverter> responseConverterProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.cryptoProvider = cryptoProvider;
        this.dataProvider = dataProvider;
        this.requestConverterProvider = requestConverterProvider;
        this.responseConverterProvider = responseConverterProvider;
    }

    public static SecureSessionCommandFactory create(SecureSessionCharacteristicsFactory module,
                                                     Provider<GattConnection> sessionProvider,
                                                     Provider<CharacteristicFactory> cryptoProvider,
                                                     Provider<VoidConverter> dataProvider,
                                                     Provider<SecureSessionRequestConverter> requestConverterProvider,
                                                     Provider<SecureSessionResponseConverter> responseConverterProvider) {
        return new SecureSessionCommandFactory(module,
                sessionProvider,
                cryptoProvider,
                dataProvider,
                requestConverterProvider,
                responseConverterProvider);
    }

    public static SecureSessionCommand provide(SecureSessionCharacteristicsFactory module,
                                               GattConnection sessionProvider,
                                               CharacteristicFactory cryptoProvider,
                                               VoidConverter dataProvider,
                                               SecureSessionRequestConverter requestConverterProvider,
                                               SecureSessionResponseConverter responseConverterProvider) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if
        // createEstablishmentCharacteristic returns null, so the failure shows up during injection
        // instead of at the first command.
        return Preconditions.checkNotNullFromProvides(module.createEstablishmentCharacteristic(sessionProvider,
                cryptoProvider,
                dataProvider,
                requestConverterProvider,
                responseConverterProvider));
    }

    @Override
    public SecureSessionCommand get() {
        // Providers are read in argument order; passing the request and response converters in
        // swapped positions would not compile, because their types differ.
        return provide(module,
                sessionProvider.get(),
                cryptoProvider.get(),
                dataProvider.get(),
                requestConverterProvider.get(),
                responseConverterProvider.get());
    }
}
