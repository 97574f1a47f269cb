package app.ble.deviceinfo;

import deviceinfo.callbacks.SystemIdCallback;

import characteristic.CharacteristicFactory;

import converter2.VoidConverter;

import deviceid.SystemIdData;

import ej.d_2;
import ej.g_2;

import app.ble.characteristic.GattConnection;

import ik.a_2;

/**
 * Yields the SystemIdCallback built by createSystemIdCharacteristic. Unlike the string-based
 * siblings, the fourth argument is SystemIdData. Nothing is cached between calls.
 */
public final class DeviceServiceFactory implements d_2<SystemIdCallback> {
    /**
     * Held directly rather than through a holder, so every get() reuses this same factory while
     * the other four arguments are fetched anew.
     */
    private final DeviceInfoCharacteristicFactory api;
    private final a_2<GattConnection> dataProvider;
    private final a_2<CharacteristicFactory> statusProvider;
    private final a_2<SystemIdData> configProvider;
    private final a_2<VoidConverter> logProvider;

    public DeviceServiceFactory(DeviceInfoCharacteristicFactory api, a_2<GattConnection> dataProvider, a_2<CharacteristicFactory> statusProvider, a_2<SystemIdData> configProvider, a_2<VoidConverter> logProvider) {
        this.api = api;
        this.dataProvider = dataProvider;
        this.statusProvider = statusProvider;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
    }

    public static DeviceServiceFactory create(DeviceInfoCharacteristicFactory api, a_2<GattConnection> dataProvider, a_2<CharacteristicFactory> statusProvider, a_2<SystemIdData> configProvider, a_2<VoidConverter> logProvider) {
        return new DeviceServiceFactory(api, dataProvider, statusProvider, configProvider, logProvider);
    }

    public static SystemIdCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, SystemIdData arg3, VoidConverter arg4) {
        // Arguments go through in constructor order: connection, characteristic factory,
        // SystemIdData, void converter.
        return g_2.f(arg0.createSystemIdCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public SystemIdCallback get() {
        return newInstance(api, dataProvider.get(), statusProvider.get(), configProvider.get(), logProvider.get());
    }
}
