package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManufacturerNameCharacteristicFactory implements Factory<ManufacturerNameCharacteristic> {
    private final Provider<EnvironmentInfoProvider> environmentInfoProvider;
    private final Provider<DeviceInfoValueSanitizer> sanitizer;

    public ManufacturerNameCharacteristicFactory(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        this.environmentInfoProvider = environmentInfoProvider;
        this.sanitizer = sanitizer;
    }

    @Override
    public ManufacturerNameCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new ManufacturerNameCharacteristic(environmentInfoProvider.get(), sanitizer.get()));
    }

    public static ManufacturerNameCharacteristicFactory create(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        return new ManufacturerNameCharacteristicFactory(environmentInfoProvider, sanitizer);
    }
}
