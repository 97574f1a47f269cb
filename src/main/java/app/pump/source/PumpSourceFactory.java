package app.pump.source;

import characteristic.CharacteristicFactory;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import converter2.ByteArrayConverter;
import converter2.VoidConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import sakeport.SakePortCharacteristic;

public final class PumpSourceFactory implements Factory<SakePortCharacteristic> {
    private final PumpSourceModule module;
    private final Provider<GattServer> gattServer;
    private final Provider<CharacteristicFactory> characteristicFactory;
    private final Provider<VoidConverter> voidConverter;
    private final Provider<ByteArrayConverter> byteArrayConverter;

    public PumpSourceFactory(PumpSourceModule module, Provider<GattServer> gattServer,
            Provider<CharacteristicFactory> characteristicFactory, Provider<VoidConverter> voidConverter,
            Provider<ByteArrayConverter> byteArrayConverter) {
        this.module = module;
        this.gattServer = gattServer;
        this.characteristicFactory = characteristicFactory;
        this.voidConverter = voidConverter;
        this.byteArrayConverter = byteArrayConverter;
    }

    @Override
    public SakePortCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(module.createSakePort(gattServer.get(), characteristicFactory.get(), voidConverter.get(), byteArrayConverter.get()));
    }

    public static PumpSourceFactory create(PumpSourceModule module, Provider<GattServer> gattServer,
            Provider<CharacteristicFactory> characteristicFactory, Provider<VoidConverter> voidConverter,
            Provider<ByteArrayConverter> byteArrayConverter) {
        return new PumpSourceFactory(module, gattServer, characteristicFactory, voidConverter, byteArrayConverter);
    }
}
