package app.di.module;

import characteristics.CharacteristicFactory;
import app.ble.characteristic.GattConnection;
import app.ble.pack.RequestPacker;
import app.ble.pack.SecureControlResponseUnpacker;
import app.encryption.GattEncryptor;
import app.service.UuidServiceCommand;
import converter2.VoidConverter;
import ej.d_2;
import ej.g_2;
import ik.a_2;

/**
 * Supplies the UuidServiceCommand made by SecureControlFactory.createSecureControlCharacteristic,
 * despite the class name.
 */
public final class ManagerFactory implements d_2<UuidServiceCommand> {
    private final SecureControlFactory module;
    private final a_2<CharacteristicFactory> characteristicFactoryProvider;
    private final a_2<GattEncryptor> gattEncryptorProvider;
    private final a_2<GattConnection> gattConnectionProvider;
    private final a_2<VoidConverter> voidConverterProvider;
    private final a_2<RequestPacker> requestPackerProvider;
    private final a_2<SecureControlResponseUnpacker> responseUnpackerProvider;

    /**
     * All six dependencies are held as providers and resolved only inside get(), so constructing
     * the factory instantiates nothing.
     */
    public ManagerFactory(SecureControlFactory module, a_2<CharacteristicFactory> characteristicFactoryProvider, a_2<GattEncryptor> gattEncryptorProvider, a_2<GattConnection> gattConnectionProvider, a_2<VoidConverter> voidConverterProvider, a_2<RequestPacker> requestPackerProvider, a_2<SecureControlResponseUnpacker> responseUnpackerProvider) {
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
        // Every call fetches each provider anew. Whether instances are shared between calls
        // depends on the providers, not on this class.
        return provideManager(module, characteristicFactoryProvider.get(), gattEncryptorProvider.get(), gattConnectionProvider.get(), voidConverterProvider.get(), requestPackerProvider.get(), responseUnpackerProvider.get());
    }

    /**
     * Static entry point. It takes the same argument order as the constructor.
     */
    public static ManagerFactory create(SecureControlFactory module, a_2<CharacteristicFactory> characteristicFactoryProvider, a_2<GattEncryptor> gattEncryptorProvider, a_2<GattConnection> gattConnectionProvider, a_2<VoidConverter> voidConverterProvider, a_2<RequestPacker> requestPackerProvider, a_2<SecureControlResponseUnpacker> responseUnpackerProvider) {
        return new ManagerFactory(module, characteristicFactoryProvider, gattEncryptorProvider, gattConnectionProvider, voidConverterProvider, requestPackerProvider, responseUnpackerProvider);
    }

    /**
     * Argument order must match createSecureControlCharacteristic: factory, encryptor, connection,
     * converter, packer, unpacker. Swapping two of the same kind would still compile. The result
     * passes through g_2.f before it is returned.
     */
    public static UuidServiceCommand provideManager(SecureControlFactory instance, CharacteristicFactory characteristicFactory, GattEncryptor gattEncryptor, GattConnection gattConnection, VoidConverter voidConverter, RequestPacker requestPacker, SecureControlResponseUnpacker responseUnpacker) {
        return g_2.f(instance.createSecureControlCharacteristic(characteristicFactory, gattEncryptor, gattConnection, voidConverter, requestPacker, responseUnpacker));
    }
}
