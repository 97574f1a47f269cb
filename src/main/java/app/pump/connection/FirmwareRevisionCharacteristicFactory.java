package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirmwareRevisionCharacteristicFactory implements Factory<FirmwareRevisionCharacteristic> {
    private final Provider<EnvironmentInfoProvider> environmentInfoProvider;
    private final Provider<DeviceInfoValueSanitizer> sanitizer;

    public FirmwareRevisionCharacteristicFactory(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        this.environmentInfoProvider = environmentInfoProvider;
        this.sanitizer = sanitizer;
    }

    @Override
    public FirmwareRevisionCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new FirmwareRevisionCharacteristic(environmentInfoProvider.get(), sanitizer.get()));
    }

    public static FirmwareRevisionCharacteristicFactory create(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        return new FirmwareRevisionCharacteristicFactory(environmentInfoProvider, sanitizer);
    }
}
