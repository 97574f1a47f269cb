/*
 * Supplies MonitorWiFiConnectivityStateUseCase instances to Dagger from a ConnectivityMonitor
 * provider.
 */
package app.di.factory2;

import app.connectivity2.ConnectivityMonitor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<MonitorWiFiConnectivityStateUseCase> {
    private final Provider<ConnectivityMonitor> provider;

    public ServiceFactory(Provider<ConnectivityMonitor> provider) {
        this.provider = provider;
    }

    @Override
    public MonitorWiFiConnectivityStateUseCase get() {
        return newInstance(provider.get());
    }

    public static ServiceFactory create(Provider<ConnectivityMonitor> provider) {
        return new ServiceFactory(provider);
    }

    public static MonitorWiFiConnectivityStateUseCase newInstance(ConnectivityMonitor monitor) {
        return new MonitorWiFiConnectivityStateUseCase(monitor);
    }
}
