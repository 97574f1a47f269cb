package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemIdCharacteristicFactory implements Factory<SystemIdCharacteristic> {

    public SystemIdCharacteristicFactory() {
    }

    @Override
    public SystemIdCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new SystemIdCharacteristic());
    }

    public static SystemIdCharacteristicFactory create() {
        return new SystemIdCharacteristicFactory();
    }
}
