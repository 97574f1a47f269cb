package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PnpIdCharacteristicFactory implements Factory<PnpIdCharacteristic> {

    public PnpIdCharacteristicFactory() {
    }

    @Override
    public PnpIdCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new PnpIdCharacteristic());
    }

    public static PnpIdCharacteristicFactory create() {
        return new PnpIdCharacteristicFactory();
    }
}
