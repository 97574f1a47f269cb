package app.ble.deviceinfo;

import deviceinfo.callbacks.PairingKeyCallback;

import characteristic.CharacteristicFactory;

import converter2.StringConverter;
import converter2.VoidConverter;

import ej.d_2;
import ej.g_2;

import app.ble.characteristic.GattConnection;

import ik.a_2;

/**
 * Yields the PairingKeyCallback built by createFirmwareRevisionCharacteristic. Nothing is cached,
 * so each get() creates a new characteristic.
 */
public final class ReportServiceFactory implements d_2<PairingKeyCallback> {
    /**
     * Held directly rather than through a holder, so every get() reuses this same factory while
     * the other four arguments are fetched anew.
     */
    private final DeviceInfoCharacteristicFactory api;
    private final a_2<GattConnection> dataProvider;
    private final a_2<CharacteristicFactory> statusProvider;
    private final a_2<StringConverter> configProvider;
    private final a_2<VoidConverter> logProvider;

    public ReportServiceFactory(DeviceInfoCharacteristicFactory api, a_2<GattConnection> dataProvider, a_2<CharacteristicFactory> statusProvider, a_2<StringConverter> configProvider, a_2<VoidConverter> logProvider) {
        this.api = api;
        this.dataProvider = dataProvider;
        this.statusProvider = statusProvider;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
    }

    public static ReportServiceFactory create(DeviceInfoCharacteristicFactory api, a_2<GattConnection> dataProvider, a_2<CharacteristicFactory> statusProvider, a_2<StringConverter> configProvider, a_2<VoidConverter> logProvider) {
        return new ReportServiceFactory(api, dataProvider, statusProvider, configProvider, logProvider);
    }

    public static PairingKeyCallback newInstance(DeviceInfoCharacteristicFactory arg0, GattConnection arg1, CharacteristicFactory arg2, StringConverter arg3, VoidConverter arg4) {
        // Arguments go through in constructor order: connection, characteristic factory, string
        // converter, void converter.
        return g_2.f(arg0.createFirmwareRevisionCharacteristic(arg1, arg2, arg3, arg4));
    }

    @Override
    public PairingKeyCallback get() {
        return newInstance(api, dataProvider.get(), statusProvider.get(), configProvider.get(), logProvider.get());
    }
}
