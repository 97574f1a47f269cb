/*
 * Dagger factory for the streaming characteristic that keeps the module and four providers; each
 * get() pulls one value from every provider and passes them to the module's createRawClient. The
 * static createStreaming holds the build step alone, for callers that already have the objects.
 */
package app.firmware2;

import app.ble.characteristic.GattConnection;
import converter2.ByteArrayConverter;
import converter2.VoidConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import characteristic.CharacteristicFactory;
import javax.inject.Provider;

/**
 * Factory for {@link FirmwareStreamingCharacteristic}.
 */
public final class StreamingFactory implements Factory<FirmwareStreamingCharacteristic> {
    private final FirmwareUpdateClientFactory module;
    private final Provider<GattConnection> configProvider;
    private final Provider<CharacteristicFactory> dataProvider;
    private final Provider<VoidConverter> paramProvider;
    /**
     * Supplies the ByteArrayConverter handed to createRawClient as its last argument.
     */
    private final Provider<ByteArrayConverter> extraProvider;

    public StreamingFactory(FirmwareUpdateClientFactory module,
                            Provider<GattConnection> configProvider,
                            Provider<CharacteristicFactory> dataProvider,
                            Provider<VoidConverter> paramProvider,
                            Provider<ByteArrayConverter> extraProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.paramProvider = paramProvider;
        this.extraProvider = extraProvider;
    }

    /**
     * Only forwards to the constructor; no provider is queried until get().
     */
    public static StreamingFactory create(FirmwareUpdateClientFactory module,
                                          Provider<GattConnection> configProvider,
                                          Provider<CharacteristicFactory> dataProvider,
                                          Provider<VoidConverter> paramProvider,
                                          Provider<ByteArrayConverter> extraProvider) {
        return new StreamingFactory(module, configProvider, dataProvider, paramProvider, extraProvider);
    }

    /**
     * Builds through module.createRawClient, and checkNotNullFromProvides throws a
     * NullPointerException if that returns null, so a null never reaches the caller.
     */
    public static FirmwareStreamingCharacteristic createStreaming(FirmwareUpdateClientFactory module,
                                                    GattConnection config,
                                                    CharacteristicFactory data,
                                                    VoidConverter param,
                                                    ByteArrayConverter extra) {
        // The client returned by createRawClient passes through Preconditions.f before it is returned.
        return Preconditions.checkNotNullFromProvides(module.createRawClient(config, data, param, extra));
    }

    @Override
    public FirmwareStreamingCharacteristic get() {
        // The providers are asked again on every call, so sharing of the connection or converters
        // depends on their own bindings.
        return createStreaming(module, configProvider.get(), dataProvider.get(), paramProvider.get(), extraProvider.get());
    }
}
