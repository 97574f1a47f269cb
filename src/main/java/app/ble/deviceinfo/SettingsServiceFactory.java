package app.ble.deviceinfo;

import deviceinfo.callbacks.PnpIdCallback;

import characteristic.CharacteristicFactory;

import converter2.VoidConverter;

import deviceid.PnpIdData;

import ej.d_2;
import ej.g_2;

import app.ble.characteristic.GattConnection;

import ik.a_2;

/**
 * Yields the PnpIdCallback built by createPnpIdCharacteristic. Unlike the string-based siblings,
 * the fourth argument is PnpIdData. Nothing is cached between calls.
 */
public final class SettingsServiceFactory implements d_2<PnpIdCallback> {
    /**
     * Held directly rather than through a holder, so every get() reuses this same factory while
     * the other four arguments are fetched anew.
     */
    private final DeviceInfoCharacteristicFactory api;
    private final a_2<GattConnection> dataProvider;
    private final a_2<CharacteristicFactory> statusProvider;
    private final a_2<PnpIdData> configProvider;
    private final a_2<VoidConverter> logProvider;

    public SettingsServiceFactory(DeviceInfoCharacteristicFactory api, a_2<GattConnection> dataProvider, a_2<CharacteristicFactory> statusProvider, a_2<PnpIdData> configProvider, a_2<VoidConverter> logProvider) {
        this.api = api;
        this.dataProvider = dataProvider;
        this.statusProvider = statusProvider;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
    }

    public static SettingsServiceFactory create(DeviceInfoCharacteristicFactory api, a_2<GattConnection> dataProvider, a_2<CharacteristicFactory> statusProvider, a_2<PnpIdData> configProvider, a_2<VoidConverter> logProvider) {
        return new SettingsServiceFactory(api, dataProvider, statusProvider, configProvider, logProvider);
    }

    public static PnpIdCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, PnpIdData arg3, VoidConverter arg4) {
        // Arguments go through in constructor order: connection, characteristic factory,
        // PnpIdData, void converter.
        return g_2.f(arg0.createPnpIdCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public PnpIdCallback get() {
        return newInstance(api, dataProvider.get(), statusProvider.get(), configProvider.get(), logProvider.get());
    }
}
