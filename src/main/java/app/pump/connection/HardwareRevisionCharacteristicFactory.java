package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HardwareRevisionCharacteristicFactory implements Factory<HardwareRevisionCharacteristic> {
    private final Provider<EnvironmentInfoProvider> environmentInfoProvider;
    private final Provider<DeviceInfoValueSanitizer> sanitizer;

    public HardwareRevisionCharacteristicFactory(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        this.environmentInfoProvider = environmentInfoProvider;
        this.sanitizer = sanitizer;
    }

    @Override
    public HardwareRevisionCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new HardwareRevisionCharacteristic(environmentInfoProvider.get(), sanitizer.get()));
    }

    public static HardwareRevisionCharacteristicFactory create(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        return new HardwareRevisionCharacteristicFactory(environmentInfoProvider, sanitizer);
    }
}
