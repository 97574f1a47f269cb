package com.pririrex.minimed.bl.notification;

import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;

import ej.d_2;

import app.format.StatusDisplayPresenter;

import ik.a_2;

/**
 * Builds a PumpStatusNotificationPresenter from seven held dependency wrappers. Nothing is cached
 * here, so every get() call constructs a new presenter.
 */
public final class NotificationFactory implements d_2<PumpStatusNotificationPresenter> {
    private final a_2<PumpDataSource> dataProvider;
    private final a_2<StatusDisplayPresenter> settingsProvider;
    private final a_2<NotificationViews> textBuilderProvider;
    private final a_2<SystemStatusDataProvider> pumpDataProvider;
    private final a_2<DeviceConfigurationMonitor> deviceMonitorProvider;
    private final a_2<NightModeProvider> annunciationProvider;
    private final a_2<FeatureFlags> resourcesProvider;

    /**
     * Field names do not mirror the types they hold: settingsProvider holds StatusDisplayPresenter
     * and resourcesProvider holds FeatureFlags. When editing, pair arguments by type and position.
     */
    public NotificationFactory(a_2<PumpDataSource> dataProvider, a_2<StatusDisplayPresenter> settingsProvider,
                               a_2<NotificationViews> textBuilderProvider,
                               a_2<SystemStatusDataProvider> pumpDataProvider, a_2<DeviceConfigurationMonitor> deviceMonitorProvider,
                               a_2<NightModeProvider> annunciationProvider, a_2<FeatureFlags> resources) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.textBuilderProvider = textBuilderProvider;
        this.pumpDataProvider = pumpDataProvider;
        this.deviceMonitorProvider = deviceMonitorProvider;
        this.annunciationProvider = annunciationProvider;
        this.resourcesProvider = resources;
    }

    public static NotificationFactory create(a_2<PumpDataSource> dataProvider, a_2<StatusDisplayPresenter> settingsProvider,
                                             a_2<NotificationViews> textBuilderProvider,
                                             a_2<SystemStatusDataProvider> pumpDataProvider, a_2<DeviceConfigurationMonitor> deviceMonitorProvider,
                                             a_2<NightModeProvider> annunciationProvider, a_2<FeatureFlags> resources) {
        return new NotificationFactory(dataProvider, settingsProvider, textBuilderProvider, pumpDataProvider, deviceMonitorProvider, annunciationProvider, resources);
    }

    /**
     * Used by get(), and also usable on its own when the dependencies are already resolved. The
     * seven arguments are passed to the presenter constructor in exactly this order.
     */
    public static PumpStatusNotificationPresenter createInstance(PumpDataSource dataProvider, StatusDisplayPresenter settingsProvider,
                                                                 NotificationViews textBuilderProvider, SystemStatusDataProvider pumpDataProvider,
                                                                 DeviceConfigurationMonitor deviceMonitorProvider, NightModeProvider annunciationProvider,
                                                                 FeatureFlags resources) {
        return new PumpStatusNotificationPresenter(dataProvider, settingsProvider, textBuilderProvider, pumpDataProvider, deviceMonitorProvider, annunciationProvider, resources);
    }

    @Override
    public PumpStatusNotificationPresenter get() {
        return createInstance(dataProvider.get(), settingsProvider.get(),
                textBuilderProvider.get(), pumpDataProvider.get(), deviceMonitorProvider.get(), annunciationProvider.get(), resourcesProvider.get());
    }
}
