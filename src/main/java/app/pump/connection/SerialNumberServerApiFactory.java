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

public final class SerialNumberServerApiFactory implements Factory<GattServerApi<String, Void, Void>> {
    private final DeviceInfoServiceFactory module;
    private final Provider<GattServer> gattServer;
    private final Provider<CharacteristicFactory> characteristicFactory;
    private final Provider<StringConverter> stringConverter;
    private final Provider<VoidConverter> voidConverter;
    private final Provider<SerialNumberCharacteristic> handler;

    public SerialNumberServerApiFactory(DeviceInfoServiceFactory module, Provider<GattServer> gattServer, Provider<CharacteristicFactory> characteristicFactory, Provider<StringConverter> stringConverter, Provider<VoidConverter> voidConverter, Provider<SerialNumberCharacteristic> handler) {
        this.module = module;
        this.gattServer = gattServer;
        this.characteristicFactory = characteristicFactory;
        this.stringConverter = stringConverter;
        this.voidConverter = voidConverter;
        this.handler = handler;
    }

    @Override
    public GattServerApi<String, Void, Void> get() {
        return Preconditions.checkNotNullFromProvides(module.createSerialNumberCharacteristic(gattServer.get(), characteristicFactory.get(), stringConverter.get(), voidConverter.get(), handler.get()));
    }

    public static SerialNumberServerApiFactory create(DeviceInfoServiceFactory module, Provider<GattServer> gattServer, Provider<CharacteristicFactory> characteristicFactory, Provider<StringConverter> stringConverter, Provider<VoidConverter> voidConverter, Provider<SerialNumberCharacteristic> handler) {
        return new SerialNumberServerApiFactory(module, gattServer, characteristicFactory, stringConverter, voidConverter, handler);
    }
}
