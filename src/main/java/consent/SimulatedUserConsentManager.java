/*
 * Routes updateUserConsents and getUserConsentStatus through the stored
 * SimulatedBackendConfiguration. When authorization is enabled it falls back to the parent's
 * backend-driven behaviour; every other method is inherited unchanged.
 */
package consent;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfiguration;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * UserConsentManager that skips the consent handling whenever the stored SimulatedBackendConfiguration
 * has authorization disabled.
 */
public final class SimulatedUserConsentManager extends DefaultUserConsentManager {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("SimulatedUserConsentManager");
    private final TypedRepository store;

    SimulatedUserConsentManager(KeyedRepository dataStore, BackendApi2 backend, TypedRepository store) {
        super(dataStore, backend);
        this.store = store;
        logger.debug("Simulated UserConsentManager injected.");
    }

    @Override
    public Completable updateUserConsents() {
        // The configuration is looked up each time this method is called, so a changed setting
        // applies to the next call.
        return loadBackendConfiguration().flatMapCompletable(config -> {
            if (config.disableAuthorization) {
                return Completable.complete();
            } else {
                return super.updateUserConsents();
            }
        });
    }

    @Override
    public Single<UserConsentStatus> getUserConsentStatus() {
        return loadBackendConfiguration().flatMap(config -> {
            if (config.disableAuthorization) {
                // Reports ACCEPTED without contacting the backend.
                return Single.just(UserConsentStatus.ACCEPTED);
            }
            return super.getUserConsentStatus();
        });
    }

    private Single<SimulatedBackendConfiguration> loadBackendConfiguration() {
        // An empty store yields SimulatedBackendConfiguration.DEFAULT, so a missing configuration
        // never turns into an error.
        return store.get(SimulatedBackendConfiguration.class)
            .defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT).toSingle();
    }
}
