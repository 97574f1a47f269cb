package app.pump.connection;

import app.deviceinfo.*;
import characteristic.CharacteristicFactory;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;
import converter2.ByteArrayConverter;
import converter2.VoidConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SystemIdServerApiFactory implements Factory<GattServerApi<byte[], Void, Void>> {
    private final DeviceInfoServiceFactory module;
    private final Provider<GattServer> gattServer;
    private final Provider<CharacteristicFactory> characteristicFactory;
    private final Provider<ByteArrayConverter> byteArrayConverter;
    private final Provider<VoidConverter> voidConverter;
    private final Provider<SystemIdCharacteristic> handler;

    public SystemIdServerApiFactory(DeviceInfoServiceFactory module, Provider<GattServer> gattServer, Provider<CharacteristicFactory> characteristicFactory, Provider<ByteArrayConverter> byteArrayConverter, Provider<VoidConverter> voidConverter, Provider<SystemIdCharacteristic> handler) {
        this.module = module;
        this.gattServer = gattServer;
        this.characteristicFactory = characteristicFactory;
        this.byteArrayConverter = byteArrayConverter;
        this.voidConverter = voidConverter;
        this.handler = handler;
    }

    @Override
    public GattServerApi<byte[], Void, Void> get() {
        return Preconditions.checkNotNullFromProvides(module.createSystemIdCharacteristic(gattServer.get(), characteristicFactory.get(), byteArrayConverter.get(), voidConverter.get(), handler.get()));
    }

    public static SystemIdServerApiFactory create(DeviceInfoServiceFactory module, Provider<GattServer> gattServer, Provider<CharacteristicFactory> characteristicFactory, Provider<ByteArrayConverter> byteArrayConverter, Provider<VoidConverter> voidConverter, Provider<SystemIdCharacteristic> handler) {
        return new SystemIdServerApiFactory(module, gattServer, characteristicFactory, byteArrayConverter, voidConverter, handler);
    }
}
