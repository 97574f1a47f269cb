package app.firmware2;

import app.ble.characteristic.GattConnection;
import converter2.ByteArrayConverter;
import converter2.VoidConverter;
import ej.d_2;
import ej.g_2;
import gatt.CharacteristicFactory;
import ik.a_2;

/**
 * Factory for {@link FirmwareStreamingCharacteristic}.
 */
public final class StreamingFactory implements d_2<FirmwareStreamingCharacteristic> {
    /**
     * Builds the streaming characteristic through createRawClient with a ByteArrayConverter, in
     * place of the packer and unpacker pair used by CommandFactory.
     */
    private final FirmwareUpdateClientFactory module;
    private final a_2<GattConnection> configProvider;
    private final a_2<CharacteristicFactory> dataProvider;
    private final a_2<VoidConverter> paramProvider;
    private final a_2<ByteArrayConverter> extraProvider;

    public StreamingFactory(FirmwareUpdateClientFactory module,
                            a_2<GattConnection> configProvider,
                            a_2<CharacteristicFactory> dataProvider,
                            a_2<VoidConverter> paramProvider,
                            a_2<ByteArrayConverter> extraProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.paramProvider = paramProvider;
        this.extraProvider = extraProvider;
    }

    public static StreamingFactory create(FirmwareUpdateClientFactory module,
                                          a_2<GattConnection> configProvider,
                                          a_2<CharacteristicFactory> dataProvider,
                                          a_2<VoidConverter> paramProvider,
                                          a_2<ByteArrayConverter> extraProvider) {
        return new StreamingFactory(module, configProvider, dataProvider, paramProvider, extraProvider);
    }

    /**
     * This can be called without a factory instance when all four dependencies are already at
     * hand.
     */
    public static FirmwareStreamingCharacteristic createStreaming(FirmwareUpdateClientFactory module,
                                                    GattConnection config,
                                                    CharacteristicFactory data,
                                                    VoidConverter param,
                                                    ByteArrayConverter extra) {
        // The client returned by createRawClient passes through g_2.f before it is returned.
        return g_2.f(module.createRawClient(config, data, param, extra));
    }

    @Override
    public FirmwareStreamingCharacteristic get() {
        // The four providers are read left to right, once each per call.
        return createStreaming(module, configProvider.get(), dataProvider.get(), paramProvider.get(), extraProvider.get());
    }
}
