package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegulatoryCharacteristicFactory implements Factory<RegulatoryCharacteristic> {

    public RegulatoryCharacteristicFactory() {
    }

    @Override
    public RegulatoryCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new RegulatoryCharacteristic());
    }

    public static RegulatoryCharacteristicFactory create() {
        return new RegulatoryCharacteristicFactory();
    }
}
