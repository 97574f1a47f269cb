/*
 * Dagger factory for FirmwareCommand that keeps one module and five providers; each get() pulls a
 * value from every provider and hands them to the module's createFirmwareUpdateClient. The static
 * createCommand holds the build step alone, so it can be called with ready objects instead of
 * providers.
 */
package app.firmware2;

import app.ble.characteristic.GattConnection;
import converter2.VoidConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import characteristic.CharacteristicFactory;
import javax.inject.Provider;

public final class CommandFactory implements Factory<FirmwareCommand> {
    /**
     * Module whose createFirmwareUpdateClient builds the command; the same one is used by every
     * get() call.
     */
    private final FirmwareUpdateClientFactory module;
    private final Provider<GattConnection> configProvider;
    private final Provider<CharacteristicFactory> dataProvider;
    private final Provider<VoidConverter> paramProvider;
    private final Provider<FirmwarePacker> packerProvider;
    private final Provider<FirmwareResponseUnpacker> unpackerProvider;

    public CommandFactory(FirmwareUpdateClientFactory module,
                          Provider<GattConnection> configProvider,
                          Provider<CharacteristicFactory> dataProvider,
                          Provider<VoidConverter> paramProvider,
                          Provider<FirmwarePacker> packerProvider,
                          Provider<FirmwareResponseUnpacker> unpackerProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.paramProvider = paramProvider;
        this.packerProvider = packerProvider;
        this.unpackerProvider = unpackerProvider;
    }

    /**
     * Only forwards to the constructor; no provider is called until get().
     */
    public static CommandFactory create(FirmwareUpdateClientFactory module,
                                        Provider<GattConnection> configProvider,
                                        Provider<CharacteristicFactory> dataProvider,
                                        Provider<VoidConverter> paramProvider,
                                        Provider<FirmwarePacker> packerProvider,
                                        Provider<FirmwareResponseUnpacker> unpackerProvider) {
        return new CommandFactory(module, configProvider, dataProvider, paramProvider, packerProvider, unpackerProvider);
    }

    /**
     * Builds the command through the module, and checkNotNullFromProvides throws a
     * NullPointerException if the module returns null, so a null surfaces here rather than later
     * in a caller.
     */
    public static FirmwareCommand createCommand(FirmwareUpdateClientFactory module,
                                          GattConnection config,
                                          CharacteristicFactory data,
                                          VoidConverter param,
                                          FirmwarePacker packer,
                                          FirmwareResponseUnpacker unpacker) {
        // The client returned by the module passes through Preconditions.f before it is returned.
        return Preconditions.checkNotNullFromProvides(module.createFirmwareUpdateClient(config, data, param, packer, unpacker));
    }

    @Override
    public FirmwareCommand get() {
        // Each provider's get() is called anew on every call, so whether the pieces are shared or
        // fresh depends on how each provider is bound.
        return createCommand(module, configProvider.get(), dataProvider.get(), paramProvider.get(), packerProvider.get(), unpackerProvider.get());
    }
}
