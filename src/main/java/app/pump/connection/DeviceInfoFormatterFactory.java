package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoFormatterFactory implements Factory<DeviceInfoValueSanitizer> {

    public DeviceInfoFormatterFactory() {
    }

    @Override
    public DeviceInfoValueSanitizer get() {
        return Preconditions.checkNotNullFromProvides(new DeviceInfoValueSanitizer());
    }

    public static DeviceInfoFormatterFactory create() {
        return new DeviceInfoFormatterFactory();
    }
}
