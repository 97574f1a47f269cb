package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SerialNumberCharacteristicFactory implements Factory<SerialNumberCharacteristic> {
    private final Provider<EnvironmentInfoProvider> environmentInfoProvider;
    private final Provider<DeviceInfoValueSanitizer> sanitizer;

    public SerialNumberCharacteristicFactory(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        this.environmentInfoProvider = environmentInfoProvider;
        this.sanitizer = sanitizer;
    }

    @Override
    public SerialNumberCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new SerialNumberCharacteristic(environmentInfoProvider.get(), sanitizer.get()));
    }

    public static SerialNumberCharacteristicFactory create(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        return new SerialNumberCharacteristicFactory(environmentInfoProvider, sanitizer);
    }
}
