/*
 * Supplies a HardwareRevisionCallback that the module's createSoftwareRevisionCharacteristic
 * builds from a connection, a characteristic factory, a string converter and a void converter. get
 * reads each of the four providers once and passes the values to the static newInstance, which
 * makes the call and rejects a null result.
 */
package app.ble.deviceinfo;

import deviceinfo.callbacks.HardwareRevisionCallback;

import characteristic.CharacteristicFactory;

import converter2.StringConverter;
import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ble.characteristic.GattConnection;

import javax.inject.Provider;

public final class AlertServiceFactory implements Factory<HardwareRevisionCallback> {
    /**
     * This is held as a plain reference rather than through a Provider, so every get goes to the
     * same module object.
     */
    private final DeviceInfoCharacteristicFactory module;
    private final Provider<GattConnection> connectionProvider;
    private final Provider<CharacteristicFactory> characteristicFactoryProvider;
    private final Provider<StringConverter> stringConverterProvider;
    private final Provider<VoidConverter> voidConverterProvider;

    public AlertServiceFactory(DeviceInfoCharacteristicFactory module, Provider<GattConnection> connectionProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<StringConverter> stringConverterProvider, Provider<VoidConverter> voidConverterProvider) {
        this.module = module;
        this.connectionProvider = connectionProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.stringConverterProvider = stringConverterProvider;
        this.voidConverterProvider = voidConverterProvider;
    }

    /**
     * It only forwards to the constructor. No argument is checked here, so a null provider fails
     * later, inside get.
     */
    public static AlertServiceFactory create(DeviceInfoCharacteristicFactory module, Provider<GattConnection> connectionProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<StringConverter> stringConverterProvider, Provider<VoidConverter> voidConverterProvider) {
        return new AlertServiceFactory(module, connectionProvider, characteristicFactoryProvider, stringConverterProvider, voidConverterProvider);
    }

    public static HardwareRevisionCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, StringConverter arg3, VoidConverter arg4) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // this method never returns null.
        return Preconditions.checkNotNullFromProvides(arg0.createSoftwareRevisionCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public HardwareRevisionCallback get() {
        // The providers are read in argument order, each once per call.
        return newInstance(module, connectionProvider.get(), characteristicFactoryProvider.get(), stringConverterProvider.get(), voidConverterProvider.get());
    }
}
