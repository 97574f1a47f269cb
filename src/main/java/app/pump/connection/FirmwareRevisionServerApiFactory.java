package app.pump.connection;

import app.deviceinfo.*;
import characteristic.CharacteristicFactory;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;
import converter2.StringConverter;
import converter2.VoidConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirmwareRevisionServerApiFactory implements Factory<GattServerApi<String, Void, Void>> {
    private final DeviceInfoServiceFactory module;
    private final Provider<GattServer> gattServer;
    private final Provider<CharacteristicFactory> characteristicFactory;
    private final Provider<StringConverter> stringConverter;
    private final Provider<VoidConverter> voidConverter;
    private final Provider<FirmwareRevisionCharacteristic> handler;

    public FirmwareRevisionServerApiFactory(DeviceInfoServiceFactory module, Provider<GattServer> gattServer, Provider<CharacteristicFactory> characteristicFactory, Provider<StringConverter> stringConverter, Provider<VoidConverter> voidConverter, Provider<FirmwareRevisionCharacteristic> handler) {
        this.module = module;
        this.gattServer = gattServer;
        this.characteristicFactory = characteristicFactory;
        this.stringConverter = stringConverter;
        this.voidConverter = voidConverter;
        this.handler = handler;
    }

    @Override
    public GattServerApi<String, Void, Void> get() {
        return Preconditions.checkNotNullFromProvides(module.createFirmwareRevisionCharacteristic(gattServer.get(), characteristicFactory.get(), stringConverter.get(), voidConverter.get(), handler.get()));
    }

    public static FirmwareRevisionServerApiFactory create(DeviceInfoServiceFactory module, Provider<GattServer> gattServer, Provider<CharacteristicFactory> characteristicFactory, Provider<StringConverter> stringConverter, Provider<VoidConverter> voidConverter, Provider<FirmwareRevisionCharacteristic> handler) {
        return new FirmwareRevisionServerApiFactory(module, gattServer, characteristicFactory, stringConverter, voidConverter, handler);
    }
}
