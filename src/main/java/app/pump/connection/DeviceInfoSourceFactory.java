package app.pump.connection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import deviceinfo.DeviceInfoReader;
import javax.inject.Provider;
import pump.deviceinfo.DeviceInfoSource;

public final class DeviceInfoSourceFactory implements Factory<DeviceInfoSource> {
    private final ConnectionModule module;
    private final Provider<DeviceInfoReader> reader;

    public DeviceInfoSourceFactory(ConnectionModule module, Provider<DeviceInfoReader> reader) {
        this.module = module;
        this.reader = reader;
    }

    @Override
    public DeviceInfoSource get() {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceInfoService(reader.get()));
    }

    public static DeviceInfoSourceFactory create(ConnectionModule module, Provider<DeviceInfoReader> reader) {
        return new DeviceInfoSourceFactory(module, reader);
    }
}
