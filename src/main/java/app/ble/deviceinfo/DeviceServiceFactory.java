/*
 * Lets a dependency graph request a SystemIdCallback. get resolves its four providers, and
 * newInstance passes those values, with the held module, to the module's builder method and
 * null-checks the result. The static create and newInstance let callers build the factory, or
 * build a value from ready objects, without going through get.
 */
package app.ble.deviceinfo;

import deviceinfo.callbacks.SystemIdCallback;

import characteristic.CharacteristicFactory;

import converter2.VoidConverter;

import deviceconverters.SystemIdConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ble.characteristic.GattConnection;

import javax.inject.Provider;

/**
 * Yields the SystemIdCallback built by createSystemIdCharacteristic. Unlike the string-based
 * siblings, the fourth argument is SystemIdConverter. Nothing is cached between calls.
 */
public final class DeviceServiceFactory implements Factory<SystemIdCallback> {
    /**
     * This is held as a plain object, not a Provider, so every get uses the same module.
     */
    private final DeviceInfoCharacteristicFactory module;
    private final Provider<GattConnection> connectionProvider;
    private final Provider<CharacteristicFactory> characteristicFactoryProvider;
    private final Provider<SystemIdConverter> systemIdConverterProvider;
    private final Provider<VoidConverter> voidConverterProvider;

    public DeviceServiceFactory(DeviceInfoCharacteristicFactory module, Provider<GattConnection> connectionProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<SystemIdConverter> systemIdConverterProvider, Provider<VoidConverter> voidConverterProvider) {
        this.module = module;
        this.connectionProvider = connectionProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.systemIdConverterProvider = systemIdConverterProvider;
        this.voidConverterProvider = voidConverterProvider;
    }

    /**
     * It forwards to the constructor without checking arguments, so a null provider fails only
     * once get calls it.
     */
    public static DeviceServiceFactory create(DeviceInfoCharacteristicFactory module, Provider<GattConnection> connectionProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<SystemIdConverter> systemIdConverterProvider, Provider<VoidConverter> voidConverterProvider) {
        return new DeviceServiceFactory(module, connectionProvider, characteristicFactoryProvider, systemIdConverterProvider, voidConverterProvider);
    }

    /**
     * checkNotNullFromProvides turns a null result into a NullPointerException. A null arg0 fails
     * earlier, on the method call itself.
     */
    public static SystemIdCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, SystemIdConverter arg3, VoidConverter arg4) {
        // Arguments go through in constructor order: connection, characteristic factory,
        // SystemIdConverter, void converter.
        return Preconditions.checkNotNullFromProvides(arg0.createSystemIdCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public SystemIdCallback get() {
        // Each provider is asked once per call, left to right, before the module is called.
        return newInstance(module, connectionProvider.get(), characteristicFactoryProvider.get(), systemIdConverterProvider.get(), voidConverterProvider.get());
    }
}
