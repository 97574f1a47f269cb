/*
 * Supplies a FirmwareVersionCallback that the module's createModelNumberCharacteristic produces
 * from a connection, a characteristic factory, a string converter and a void converter. Each get
 * resolves those four providers once and passes them, with the module, to the static newInstance,
 * which makes the call and refuses a null result.
 */
package app.ble.deviceinfo;

import deviceinfo.callbacks.FirmwareVersionCallback;

import characteristic.CharacteristicFactory;

import converter2.StringConverter;
import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ble.characteristic.GattConnection;

import javax.inject.Provider;

public final class BolusServiceFactory implements Factory<FirmwareVersionCallback> {
    /**
     * This is a plain reference, not a Provider, so every get on this factory uses the same module
     * object.
     */
    private final DeviceInfoCharacteristicFactory module;
    private final Provider<GattConnection> connectionProvider;
    private final Provider<CharacteristicFactory> characteristicFactoryProvider;
    private final Provider<StringConverter> stringConverterProvider;
    private final Provider<VoidConverter> voidConverterProvider;

    public BolusServiceFactory(DeviceInfoCharacteristicFactory module, Provider<GattConnection> connectionProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<StringConverter> stringConverterProvider, Provider<VoidConverter> voidConverterProvider) {
        this.module = module;
        this.connectionProvider = connectionProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.stringConverterProvider = stringConverterProvider;
        this.voidConverterProvider = voidConverterProvider;
    }

    /**
     * It just wraps the constructor and validates nothing, so a null provider only shows up as a
     * NullPointerException when get runs.
     */
    public static BolusServiceFactory create(DeviceInfoCharacteristicFactory module, Provider<GattConnection> connectionProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<StringConverter> stringConverterProvider, Provider<VoidConverter> voidConverterProvider) {
        return new BolusServiceFactory(module, connectionProvider, characteristicFactoryProvider, stringConverterProvider, voidConverterProvider);
    }

    public static FirmwareVersionCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, StringConverter arg3, VoidConverter arg4) {
        // If createModelNumberCharacteristic returns null, checkNotNullFromProvides throws a
        // NullPointerException instead of passing the null on.
        return Preconditions.checkNotNullFromProvides(arg0.createModelNumberCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public FirmwareVersionCallback get() {
        // Nothing is cached, so two calls resolve the providers twice and make two module calls.
        return newInstance(module, connectionProvider.get(), characteristicFactoryProvider.get(), stringConverterProvider.get(), voidConverterProvider.get());
    }
}
