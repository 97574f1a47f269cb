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
     * Held directly rather than through a holder, so every get() reuses this same factory while
     * the other four arguments are fetched anew.
     */
    private final DeviceInfoCharacteristicFactory api;
    private final Provider<GattConnection> dataProvider;
    private final Provider<CharacteristicFactory> statusProvider;
    private final Provider<SystemIdConverter> configProvider;
    private final Provider<VoidConverter> logProvider;

    public DeviceServiceFactory(DeviceInfoCharacteristicFactory api, Provider<GattConnection> dataProvider, Provider<CharacteristicFactory> statusProvider, Provider<SystemIdConverter> configProvider, Provider<VoidConverter> logProvider) {
        this.api = api;
        this.dataProvider = dataProvider;
        this.statusProvider = statusProvider;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
    }

    public static DeviceServiceFactory create(DeviceInfoCharacteristicFactory api, Provider<GattConnection> dataProvider, Provider<CharacteristicFactory> statusProvider, Provider<SystemIdConverter> configProvider, Provider<VoidConverter> logProvider) {
        return new DeviceServiceFactory(api, dataProvider, statusProvider, configProvider, logProvider);
    }

    public static SystemIdCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, SystemIdConverter arg3, VoidConverter arg4) {
        // Arguments go through in constructor order: connection, characteristic factory,
        // SystemIdConverter, void converter.
        return Preconditions.checkNotNullFromProvides(arg0.createSystemIdCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public SystemIdCallback get() {
        return newInstance(api, dataProvider.get(), statusProvider.get(), configProvider.get(), logProvider.get());
    }
}
