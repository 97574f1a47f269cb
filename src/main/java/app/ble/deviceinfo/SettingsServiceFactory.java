/*
 * Lets a dependency graph request a PnpIdCallback. get resolves the connection, characteristic
 * factory, converter and void converter providers, then newInstance hands them, with the held
 * module, to its builder method and refuses a null result. create and newInstance are static, so a
 * caller can build the factory, or build a value from ready objects, without an instance.
 */
package app.ble.deviceinfo;

import deviceinfo.callbacks.PnpIdCallback;

import characteristic.CharacteristicFactory;

import converter2.VoidConverter;

import deviceconverters.PnpIdConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ble.characteristic.GattConnection;

import javax.inject.Provider;

/**
 * Yields the PnpIdCallback built by createPnpIdCharacteristic. Unlike the string-based siblings,
 * the fourth argument is PnpIdConverter. Nothing is cached between calls.
 */
public final class SettingsServiceFactory implements Factory<PnpIdCallback> {
    /**
     * This is a direct reference rather than a Provider, so the same module object serves every
     * get.
     */
    private final DeviceInfoCharacteristicFactory module;
    private final Provider<GattConnection> connectionProvider;
    private final Provider<CharacteristicFactory> characteristicFactoryProvider;
    private final Provider<PnpIdConverter> pnpIdConverterProvider;
    private final Provider<VoidConverter> voidConverterProvider;

    public SettingsServiceFactory(DeviceInfoCharacteristicFactory module, Provider<GattConnection> connectionProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<PnpIdConverter> pnpIdConverterProvider, Provider<VoidConverter> voidConverterProvider) {
        this.module = module;
        this.connectionProvider = connectionProvider;
        this.characteristicFactoryProvider = characteristicFactoryProvider;
        this.pnpIdConverterProvider = pnpIdConverterProvider;
        this.voidConverterProvider = voidConverterProvider;
    }

    /**
     * It passes its arguments straight to the constructor and validates nothing, so a null
     * provider shows up as a NullPointerException in get.
     */
    public static SettingsServiceFactory create(DeviceInfoCharacteristicFactory module, Provider<GattConnection> connectionProvider, Provider<CharacteristicFactory> characteristicFactoryProvider, Provider<PnpIdConverter> pnpIdConverterProvider, Provider<VoidConverter> voidConverterProvider) {
        return new SettingsServiceFactory(module, connectionProvider, characteristicFactoryProvider, pnpIdConverterProvider, voidConverterProvider);
    }

    /**
     * A null from createPnpIdCharacteristic makes checkNotNullFromProvides throw a
     * NullPointerException, so callers never see null.
     */
    public static PnpIdCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, PnpIdConverter arg3, VoidConverter arg4) {
        // Arguments go through in constructor order: connection, characteristic factory,
        // PnpIdConverter, void converter.
        return Preconditions.checkNotNullFromProvides(arg0.createPnpIdCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public PnpIdCallback get() {
        // The providers are read once each, in argument order, on every call.
        return newInstance(module, connectionProvider.get(), characteristicFactoryProvider.get(), pnpIdConverterProvider.get(), voidConverterProvider.get());
    }
}
