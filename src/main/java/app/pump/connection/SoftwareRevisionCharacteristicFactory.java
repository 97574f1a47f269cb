package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SoftwareRevisionCharacteristicFactory implements Factory<SoftwareRevisionCharacteristic> {
    private final Provider<EnvironmentInfoProvider> environmentInfoProvider;
    private final Provider<DeviceInfoValueSanitizer> sanitizer;

    public SoftwareRevisionCharacteristicFactory(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        this.environmentInfoProvider = environmentInfoProvider;
        this.sanitizer = sanitizer;
    }

    @Override
    public SoftwareRevisionCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new SoftwareRevisionCharacteristic(environmentInfoProvider.get(), sanitizer.get()));
    }

    public static SoftwareRevisionCharacteristicFactory create(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        return new SoftwareRevisionCharacteristicFactory(environmentInfoProvider, sanitizer);
    }
}
