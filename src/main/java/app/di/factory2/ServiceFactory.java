package app.di.factory2;

import app.connectivity2.ConnectivityMonitor;
import ej.d_2;
import ik.a_2;

/**
 * Builds a new MonitorWiFiConnectivityStateUseCase on every get(), pulling a ConnectivityMonitor
 * from the provider each time.
 */
public final class ServiceFactory implements d_2<MonitorWiFiConnectivityStateUseCase> {
    private final a_2<ConnectivityMonitor> provider;

    public ServiceFactory(a_2<ConnectivityMonitor> provider) {
        this.provider = provider;
    }

    @Override
    public MonitorWiFiConnectivityStateUseCase get() {
        return newInstance(provider.get());
    }

    public static ServiceFactory create(a_2<ConnectivityMonitor> provider) {
        return new ServiceFactory(provider);
    }

    /**
     * Direct construction for callers that already hold a monitor; no provider lookup.
     */
    public static MonitorWiFiConnectivityStateUseCase newInstance(ConnectivityMonitor monitor) {
        return new MonitorWiFiConnectivityStateUseCase(monitor);
    }
}
