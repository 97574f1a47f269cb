package app.di3;

import app.appstatus.AppStatusManager;
import app.appstatus.AppStatusManagerImpl;

/**
 * Binds AppStatusManagerImpl as AppStatusManager, going through ApplicationModule.asUnitFormatter.
 */
public final class DeviceSettingsFactory2 implements ej.d_2<AppStatusManager> {
    private final ik.a_2<AppStatusManagerImpl> provider;

    public DeviceSettingsFactory2(ik.a_2<AppStatusManagerImpl> provider) {
        this.provider = provider;
    }

    public static DeviceSettingsFactory2 create(ik.a_2<AppStatusManagerImpl> provider) {
        return new DeviceSettingsFactory2(provider);
    }

    public static AppStatusManager provideDeviceSettings(AppStatusManagerImpl manager) {
        return ej.g_2.f(ApplicationModule.asUnitFormatter(manager));
    }

    @Override
    public AppStatusManager get() {
        // The implementation is requested from the provider on every call.
        return provideDeviceSettings(this.provider.get());
    }
}
