package app.pump.connection;

import app.deviceinfo.*;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelNumberCharacteristicFactory implements Factory<ModelNumberCharacteristic> {
    private final Provider<EnvironmentInfoProvider> environmentInfoProvider;
    private final Provider<DeviceInfoValueSanitizer> sanitizer;

    public ModelNumberCharacteristicFactory(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        this.environmentInfoProvider = environmentInfoProvider;
        this.sanitizer = sanitizer;
    }

    @Override
    public ModelNumberCharacteristic get() {
        return Preconditions.checkNotNullFromProvides(new ModelNumberCharacteristic(environmentInfoProvider.get(), sanitizer.get()));
    }

    public static ModelNumberCharacteristicFactory create(Provider<EnvironmentInfoProvider> environmentInfoProvider, Provider<DeviceInfoValueSanitizer> sanitizer) {
        return new ModelNumberCharacteristicFactory(environmentInfoProvider, sanitizer);
    }
}
