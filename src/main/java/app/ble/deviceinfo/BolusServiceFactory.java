package app.ble.deviceinfo;

import deviceinfo.callbacks.FirmwareVersionCallback;

import characteristic.CharacteristicFactory;

import converter2.StringConverter;
import converter2.VoidConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ble.characteristic.GattConnection;

import javax.inject.Provider;

/**
 * Yields the FirmwareVersionCallback built by createModelNumberCharacteristic. Nothing is cached,
 * so each get() creates a new characteristic.
 */
public final class BolusServiceFactory implements Factory<FirmwareVersionCallback> {
    /**
     * Held directly rather than through a holder, so every get() reuses this same factory while
     * the other four arguments are fetched anew.
     */
    private final DeviceInfoCharacteristicFactory api;
    private final Provider<GattConnection> dataProvider;
    private final Provider<CharacteristicFactory> statusProvider;
    private final Provider<StringConverter> configProvider;
    private final Provider<VoidConverter> logProvider;

    public BolusServiceFactory(DeviceInfoCharacteristicFactory api, Provider<GattConnection> dataProvider, Provider<CharacteristicFactory> statusProvider, Provider<StringConverter> configProvider, Provider<VoidConverter> logProvider) {
        this.api = api;
        this.dataProvider = dataProvider;
        this.statusProvider = statusProvider;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
    }

    public static BolusServiceFactory create(DeviceInfoCharacteristicFactory api, Provider<GattConnection> dataProvider, Provider<CharacteristicFactory> statusProvider, Provider<StringConverter> configProvider, Provider<VoidConverter> logProvider) {
        return new BolusServiceFactory(api, dataProvider, statusProvider, configProvider, logProvider);
    }

    public static FirmwareVersionCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, StringConverter arg3, VoidConverter arg4) {
        // Arguments go through in constructor order: connection, characteristic factory, string
        // converter, void converter.
        return Preconditions.checkNotNullFromProvides(arg0.createModelNumberCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public FirmwareVersionCallback get() {
        return newInstance(api, dataProvider.get(), statusProvider.get(), configProvider.get(), logProvider.get());
    }
}
