/*
 * Dagger factory that holds one Provider per LansaLiaManager constructor argument and, on get(),
 * resolves each of them and passes the results through newInstance to the package-private
 * constructor. create builds the factory from the providers; newInstance builds a manager directly
 * from already-resolved dependencies.
 */
package com.pririrex.minimed.bl.appsetup;

import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import auth.AuthService;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.platform.BatteryOptimizationMonitor;

/**
 * Dagger factory creating {@link LansaLiaManager} from its injected dependencies.
 */
public final class LansaLiaManagerFactory implements Factory<LansaLiaManager> {
    /**
     * get() creates a new LansaLiaManager on each call, so each one has its own cached step
     * and pump type.
     */
    private final Provider<TypedRepository> store;
    private final Provider<CommunicationStatusProvider> pumpDataProvider;
    private final Provider<AuthService> authService;
    /**
     * Its resolved value decides the manager's usesMockPump through an instanceof check on the
     * implementation class.
     */
    private final Provider<com.pririrex.minimed.data.pump.PumpTherapyDataApi> api;
    private final Provider<KeyedRepository> settings;
    private final Provider<BatteryOptimizationMonitor> batteryOptimizationMonitor;

    public LansaLiaManagerFactory(Provider<TypedRepository> store,
            Provider<CommunicationStatusProvider> pumpDataProvider, Provider<AuthService> authService,
            Provider<com.pririrex.minimed.data.pump.PumpTherapyDataApi> api,
            Provider<KeyedRepository> settings,
            Provider<BatteryOptimizationMonitor> batteryOptimizationMonitor) {
        this.store = store;
        this.pumpDataProvider = pumpDataProvider;
        this.authService = authService;
        this.api = api;
        this.settings = settings;
        this.batteryOptimizationMonitor = batteryOptimizationMonitor;
    }

    public static LansaLiaManagerFactory create(Provider<TypedRepository> store,
            Provider<CommunicationStatusProvider> pumpDataProvider, Provider<AuthService> authService,
            Provider<com.pririrex.minimed.data.pump.PumpTherapyDataApi> api,
            Provider<KeyedRepository> settings,
            Provider<BatteryOptimizationMonitor> batteryOptimizationMonitor) {
        return new LansaLiaManagerFactory(store,
                pumpDataProvider, authService, api, settings, batteryOptimizationMonitor);
    }

    /**
     * Lets callers with ready dependencies build a manager without Providers; argument order
     * matches the constructor.
     */
    public static LansaLiaManager newInstance(TypedRepository store,
            CommunicationStatusProvider pumpDataProvider, AuthService authService,
            com.pririrex.minimed.data.pump.PumpTherapyDataApi api,
            KeyedRepository settings,
            BatteryOptimizationMonitor batteryOptimizationMonitor) {
        return new LansaLiaManager(store,
                pumpDataProvider, authService, api, settings, batteryOptimizationMonitor);
    }

    @Override
    public LansaLiaManager get() {
        // Providers are resolved on each get call, not when the factory is built, so each
        // dependency's scoping is up to its own Provider.
        return newInstance(store.get(), pumpDataProvider.get(), authService.get(), api.get(),
                settings.get(), batteryOptimizationMonitor.get());
    }
}
