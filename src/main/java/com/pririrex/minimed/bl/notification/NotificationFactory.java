/*
 * Supplies PumpStatusNotificationPresenter instances to Dagger by holding seven Providers, one for
 * each constructor argument of the presenter. Each get() call asks every provider for a value and
 * hands the resolved objects to createInstance, which calls the presenter constructor. The static
 * create method builds the factory from the same providers. createInstance lets a caller build a
 * presenter from objects it already has, without going through providers.
 */
package com.pririrex.minimed.bl.notification;

import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;

import dagger.internal.Factory;

import app.format.StatusDisplayPresenter;

import javax.inject.Provider;

public final class NotificationFactory implements Factory<PumpStatusNotificationPresenter> {
    private final Provider<PumpDataSource> dataProvider;
    private final Provider<StatusDisplayPresenter> settingsProvider;
    private final Provider<NotificationViews> textBuilderProvider;
    private final Provider<SystemStatusDataProvider> pumpDataProvider;
    private final Provider<DeviceConfigurationMonitor> deviceMonitorProvider;
    private final Provider<NightModeProvider> annunciationProvider;
    /**
     * Several field names differ from the types they supply (settingsProvider yields a
     * StatusDisplayPresenter, resourcesProvider a FeatureFlags). The argument order in get() and
     * createInstance follows the types, not the names.
     */
    private final Provider<FeatureFlags> resourcesProvider;

    public NotificationFactory(Provider<PumpDataSource> dataProvider, Provider<StatusDisplayPresenter> settingsProvider,
                               Provider<NotificationViews> textBuilderProvider,
                               Provider<SystemStatusDataProvider> pumpDataProvider, Provider<DeviceConfigurationMonitor> deviceMonitorProvider,
                               Provider<NightModeProvider> annunciationProvider, Provider<FeatureFlags> resources) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.textBuilderProvider = textBuilderProvider;
        this.pumpDataProvider = pumpDataProvider;
        this.deviceMonitorProvider = deviceMonitorProvider;
        this.annunciationProvider = annunciationProvider;
        this.resourcesProvider = resources;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static NotificationFactory create(Provider<PumpDataSource> dataProvider, Provider<StatusDisplayPresenter> settingsProvider,
                                             Provider<NotificationViews> textBuilderProvider,
                                             Provider<SystemStatusDataProvider> pumpDataProvider, Provider<DeviceConfigurationMonitor> deviceMonitorProvider,
                                             Provider<NightModeProvider> annunciationProvider, Provider<FeatureFlags> resources) {
        return new NotificationFactory(dataProvider, settingsProvider, textBuilderProvider, pumpDataProvider, deviceMonitorProvider, annunciationProvider, resources);
    }

    public static PumpStatusNotificationPresenter createInstance(PumpDataSource dataProvider, StatusDisplayPresenter settingsProvider,
                                                                 NotificationViews textBuilderProvider, SystemStatusDataProvider pumpDataProvider,
                                                                 DeviceConfigurationMonitor deviceMonitorProvider, NightModeProvider annunciationProvider,
                                                                 FeatureFlags resources) {
        // Arguments go to the presenter constructor in the same order as the parameters here.
        return new PumpStatusNotificationPresenter(dataProvider, settingsProvider, textBuilderProvider, pumpDataProvider, deviceMonitorProvider, annunciationProvider, resources);
    }

    @Override
    public PumpStatusNotificationPresenter get() {
        // Every call resolves all seven providers again, so whether the presenter gets shared or
        // new dependencies depends on how each provider is scoped. Each call also builds a new
        // presenter.
        return createInstance(dataProvider.get(), settingsProvider.get(),
                textBuilderProvider.get(), pumpDataProvider.get(), deviceMonitorProvider.get(), annunciationProvider.get(), resourcesProvider.get());
    }
}
