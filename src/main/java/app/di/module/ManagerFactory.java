/*
 * Supplies UuidServiceCommand instances to Dagger by asking a SecureControlFactory module to build
 * the secure control characteristic from six dependencies. get resolves each provider, then
 * delegates to provideManager, which calls the module and rejects a null result.
 */
package app.di.module;

import characteristic.CharacteristicFactory;
import app.ble.characteristic.GattConnection;
import app.ble.pack.RequestPacker;
import app.ble.pack.SecureControlResponseUnpacker;
import app.encryption.GattEncryptor;
import app.service.UuidServiceCommand;
import converter2.VoidConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<UuidServiceCommand> {
    /**
     * Held as a plain instance, not a provider, so every get call uses the same module object.
     */
    private final SecureControlFactory module;
    /**
     * These six providers are resolved once per get call, left to right in field order, before the
     * module method runs.
     */
    private final Provider<CharacteristicFactory> characteristicFactoryProvider;
    private final Provider<GattEncryptor> gattEncryptorProvider;
    private final Provider<GattConnection> gattConnectionProvider;
    private final Provider<VoidConverter> voidConverterProvider;
    private final Provider<RequestPacker> requestPackerProvider;
    private final Provider<SecureControlResponseUnpacker> responseUnpackerProvider;

    /**
     * Takes seven arguments in the same order as the fields. Every provider has a different type,
     * so passing two of them in each other's place would not compile.
     */
    public ManagerFactory(SecureControlFactory module, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<GattEncryptor> gattEncryptorProvider, Provider<GattConnection> gattConnectionProvider, Provider<VoidConverter> voidConverterProvider, Provider<RequestPacker> requestPackerProvider, Provider<SecureControlResponseUnpacker> responseUnpackerProvider) {
        this.module = module;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.gattEncryptorProvider = gattEncryptorProvider;
        this.gattConnectionProvider = gattConnectionProvider;
        this.voidConverterProvider = voidConverterProvider;
        this.requestPackerProvider = requestPackerProvider;
        this.responseUnpackerProvider = responseUnpackerProvider;
    }

    @Override
    public UuidServiceCommand get() {
        return provideManager(module, characteristicFactoryProvider.get(), gattEncryptorProvider.get(), gattConnectionProvider.get(), voidConverterProvider.get(), requestPackerProvider.get(), responseUnpackerProvider.get());
    }

    /**
     * Stores the module and providers without resolving them, taking arguments in the
     * constructor's order.
     */
    public static ManagerFactory create(SecureControlFactory module, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<GattEncryptor> gattEncryptorProvider, Provider<GattConnection> gattConnectionProvider, Provider<VoidConverter> voidConverterProvider, Provider<RequestPacker> requestPackerProvider, Provider<SecureControlResponseUnpacker> responseUnpackerProvider) {
        return new ManagerFactory(module, characteristicFactoryProvider, gattEncryptorProvider, gattConnectionProvider, voidConverterProvider, requestPackerProvider, responseUnpackerProvider);
    }

    /**
     * Argument order must match createSecureControlCharacteristic: factory, encryptor, connection,
     * converter, packer, unpacker. Swapping two of the same kind would still compile. The result
     * passes through Preconditions.f before it is returned.
     */
    public static UuidServiceCommand provideManager(SecureControlFactory instance, CharacteristicFactory characteristicFactory, GattEncryptor gattEncryptor, GattConnection gattConnection, VoidConverter voidConverter, RequestPacker requestPacker, SecureControlResponseUnpacker responseUnpacker) {
        // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
        // NullPointerException when the module returns null, so a null never reaches injection
        // sites.
        return Preconditions.checkNotNullFromProvides(instance.createSecureControlCharacteristic(characteristicFactory, gattEncryptor, gattConnection, voidConverter, requestPacker, responseUnpacker));
    }
}
