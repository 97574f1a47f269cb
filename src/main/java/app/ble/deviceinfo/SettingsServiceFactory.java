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
     * Held directly rather than through a holder, so every get() reuses this same factory while
     * the other four arguments are fetched anew.
     */
    private final DeviceInfoCharacteristicFactory api;
    private final Provider<GattConnection> dataProvider;
    private final Provider<CharacteristicFactory> statusProvider;
    private final Provider<PnpIdConverter> configProvider;
    private final Provider<VoidConverter> logProvider;

    public SettingsServiceFactory(DeviceInfoCharacteristicFactory api, Provider<GattConnection> dataProvider, Provider<CharacteristicFactory> statusProvider, Provider<PnpIdConverter> configProvider, Provider<VoidConverter> logProvider) {
        this.api = api;
        this.dataProvider = dataProvider;
        this.statusProvider = statusProvider;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
    }

    public static SettingsServiceFactory create(DeviceInfoCharacteristicFactory api, Provider<GattConnection> dataProvider, Provider<CharacteristicFactory> statusProvider, Provider<PnpIdConverter> configProvider, Provider<VoidConverter> logProvider) {
        return new SettingsServiceFactory(api, dataProvider, statusProvider, configProvider, logProvider);
    }

    public static PnpIdCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, PnpIdConverter arg3, VoidConverter arg4) {
        // Arguments go through in constructor order: connection, characteristic factory,
        // PnpIdConverter, void converter.
        return Preconditions.checkNotNullFromProvides(arg0.createPnpIdCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public PnpIdCallback get() {
        return newInstance(api, dataProvider.get(), statusProvider.get(), configProvider.get(), logProvider.get());
    }
}
