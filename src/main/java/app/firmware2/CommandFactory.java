package app.firmware2;

import app.ble.characteristic.GattConnection;
import converter2.VoidConverter;
import ej.d_2;
import ej.g_2;
import gatt.CharacteristicFactory;
import ik.a_2;

/**
 * Builds a FirmwareCommand through createFirmwareUpdateClient. Each get() pulls one value from
 * each of the five providers.
 */
public final class CommandFactory implements d_2<FirmwareCommand> {
    private final FirmwareUpdateClientFactory module;
    private final a_2<GattConnection> configProvider;
    private final a_2<CharacteristicFactory> dataProvider;
    private final a_2<VoidConverter> paramProvider;
    private final a_2<FirmwarePacker> packerProvider;
    private final a_2<FirmwareResponseUnpacker> unpackerProvider;

    public CommandFactory(FirmwareUpdateClientFactory module,
                          a_2<GattConnection> configProvider,
                          a_2<CharacteristicFactory> dataProvider,
                          a_2<VoidConverter> paramProvider,
                          a_2<FirmwarePacker> packerProvider,
                          a_2<FirmwareResponseUnpacker> unpackerProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.paramProvider = paramProvider;
        this.packerProvider = packerProvider;
        this.unpackerProvider = unpackerProvider;
    }

    public static CommandFactory create(FirmwareUpdateClientFactory module,
                                        a_2<GattConnection> configProvider,
                                        a_2<CharacteristicFactory> dataProvider,
                                        a_2<VoidConverter> paramProvider,
                                        a_2<FirmwarePacker> packerProvider,
                                        a_2<FirmwareResponseUnpacker> unpackerProvider) {
        return new CommandFactory(module, configProvider, dataProvider, paramProvider, packerProvider, unpackerProvider);
    }

    /**
     * This can be called without a factory instance when the connection, characteristic factory
     * and three converters are already at hand.
     */
    public static FirmwareCommand createCommand(FirmwareUpdateClientFactory module,
                                          GattConnection config,
                                          CharacteristicFactory data,
                                          VoidConverter param,
                                          FirmwarePacker packer,
                                          FirmwareResponseUnpacker unpacker) {
        // The client returned by the module passes through g_2.f before it is returned.
        return g_2.f(module.createFirmwareUpdateClient(config, data, param, packer, unpacker));
    }

    @Override
    public FirmwareCommand get() {
        // Providers are read left to right, once each per call: connection, characteristic
        // factory, void converter, packer, unpacker.
        return createCommand(module, configProvider.get(), dataProvider.get(), paramProvider.get(), packerProvider.get(), unpackerProvider.get());
    }
}
