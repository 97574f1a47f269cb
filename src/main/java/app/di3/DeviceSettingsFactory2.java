/*
 * Dagger factory for AppStatusManager. get() takes an AppStatusManagerImpl from the injected
 * provider and returns it through ApplicationModule.asUnitFormatter. checkNotNullFromProvides
 * turns a null result into a NullPointerException.
 */
package app.di3;

import app.appstatus.AppStatusManager;
import app.appstatus.AppStatusManagerImpl;

public final class DeviceSettingsFactory2 implements dagger.internal.Factory<AppStatusManager> {
    private final javax.inject.Provider<AppStatusManagerImpl> provider;

    public DeviceSettingsFactory2(javax.inject.Provider<AppStatusManagerImpl> provider) {
        this.provider = provider;
    }

    public static DeviceSettingsFactory2 create(javax.inject.Provider<AppStatusManagerImpl> provider) {
        return new DeviceSettingsFactory2(provider);
    }

    public static AppStatusManager provideDeviceSettings(AppStatusManagerImpl manager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.asUnitFormatter(manager));
    }

    @Override
    public AppStatusManager get() {
        return provideDeviceSettings(this.provider.get());
    }
}
