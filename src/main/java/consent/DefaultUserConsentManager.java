/*
 * Keeps the analytics-consent decision and a validation flag in a keyed store and refreshes them
 * from the backend. updateUserConsents chains a region lookup, a configuration fetch, an optional
 * results fetch and a save of the computed analytics flag. Failures in the fetching steps become
 * an empty ConsentState, so the stored flag becomes false. onValidationPhase and clearConsents
 * change the in-memory validationPerformed flag alongside the persisted one.
 */
package consent;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.syvador.model.UserConsentConfiguration;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.syvador.model.UserCurrentConsentResultsResponse;
import com.pririrex.minimed.data.repository.KeyedRepository;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleSource;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultUserConsentManager implements UserConsentManager {
    /**
     * Failures of every backend and store step below are logged at error level under this name
     * before they are handled.
     */
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("UserConsentManager");

    private final KeyedRepository dataStore;
    private final BackendApi2 backend;

    /**
     * Only the STARTED phase sets this to true; COMPLETED, INTERRUPTED and a completed
     * clearConsents reset it to false.
     */
    private final AtomicBoolean validationPerformed = new AtomicBoolean(false);

    DefaultUserConsentManager(KeyedRepository dataStore, BackendApi2 backend) {
        this.dataStore = dataStore;
        this.backend = backend;
    }

    @Override
    public Single<Boolean> isAnalyticsAllowed() {
        // A missing stored value yields false.
        return dataStore.get("KEY_APP_ANALYTIC_CONSENT_ALLOWED", Boolean.class).toSingle(Boolean.FALSE);
    }

    @Override
    public Completable removeAnalyticsConsents() {
        // Completion and failure are both logged; a failure still reaches the subscriber.
        return dataStore.delete("KEY_APP_ANALYTIC_CONSENT_ALLOWED")
            .doOnComplete(DefaultUserConsentManager::logAnalyticsRemoved)
            .doOnError(DefaultUserConsentManager::logAnalyticsRemoveError);
    }

    @Override
    public Completable clearConsents() {
        // Runs in order: remove the analytics key, then the validation key, then reset the
        // in-memory flag. A failed delete skips the later steps and its error reaches the
        // subscriber.
        return removeAnalyticsConsents()
            .andThen(dataStore.delete("KEY_USER_CONSENTS_VALIDATION_PERFORMED"))
            .doOnComplete(() -> validationPerformed.set(false));
    }

    @Override
    public Completable updateUserConsents() {
        // Example: if fetchConfigurations errors, onErrorReturnItem supplies an empty
        // ConsentState, isAppAnalyticsAccepted returns false, and false is stored. Errors raised
        // while saving are swallowed by onErrorComplete, so the returned Completable completes.
        return fetchRegionCountry()
            .flatMap(this::fetchConfigurations)
            .map(ConsentState::new)
            .flatMap(this::resolveConsentResults)
            .onErrorReturnItem(new ConsentState())
            .flatMap(this::saveAnalyticsAllowed)
            .ignoreElement().onErrorComplete();
    }

    @Override
    public Completable onValidationPhase(ValidationPhase phase) {
        // Each phase updates the in-memory flag first, at subscription, then writes the persisted
        // flag: STARTED stores false, COMPLETED stores true, INTERRUPTED stores false. A null
        // phase makes the switch throw NullPointerException.
        switch (phase) {
            case STARTED:
                return Completable.fromAction(this::markValidationStarted)
                    .andThen(dataStore.add("KEY_USER_CONSENTS_VALIDATION_PERFORMED", Boolean.FALSE)).ignoreElement();
            case COMPLETED:
                return Completable.fromAction(this::markValidationCompleted)
                    .andThen(dataStore.add("KEY_USER_CONSENTS_VALIDATION_PERFORMED", Boolean.TRUE)).ignoreElement();
            case INTERRUPTED:
                return Completable.fromAction(this::markValidationInterrupted)
                    .andThen(dataStore.add("KEY_USER_CONSENTS_VALIDATION_PERFORMED", Boolean.FALSE)).ignoreElement();
        }
        return Completable.complete();
    }

    @Override
    public Single<Boolean> isValidationPerformed() {
        // Reads the persisted flag, which is separate from the in-memory validationPerformed
        // flag.
        return dataStore.get("KEY_USER_CONSENTS_VALIDATION_PERFORMED", Boolean.class).toSingle(Boolean.FALSE);
    }

    /**
     * Loads the user consent status from the backend and logs the result.
     */
    @Override
    public Single<UserConsentStatus> getUserConsentStatus() {
        return backend.getUserConsentStatus()
                .doOnSuccess(DefaultUserConsentManager::logConsentStatusReceived)
                .doOnError(DefaultUserConsentManager::logConsentStatusError);
    }

    /**
     * When neither APP_ANALYTICS nor DEIDENTIFY is configured, the backend results call is
     * skipped. The state keeps its empty results, so analytics stays not accepted.
     */
    private SingleSource<ConsentState> resolveConsentResults(ConsentState consentState) throws Exception {
        if (!consentState.hasAnalyticsOrDeidentifyConsent()) {
            return Single.just(consentState);
        }
        return fetchCurrentResults()
            .map(result -> mergeResults(consentState, result));
    }

    private void markValidationStarted() throws Exception {
        validationPerformed.set(true);
    }

    private void markValidationCompleted() throws Exception {
        validationPerformed.set(false);
    }

    private void markValidationInterrupted() throws Exception {
        validationPerformed.set(false);
    }

    /**
     * Stores the computed flag, then maps back to the same state so the chain still carries a
     * ConsentState.
     */
    private Single<ConsentState> saveAnalyticsAllowed(ConsentState consentState) {
        return dataStore.add("KEY_APP_ANALYTIC_CONSENT_ALLOWED", consentState.isAppAnalyticsAccepted())
            .doOnSuccess(DefaultUserConsentManager::logAnalyticsAllowed)
            .map((allowed) -> keepConsents(consentState, allowed));
    }

    /**
     * The value returned by the store write is discarded.
     */
    private static ConsentState keepConsents(ConsentState state, Boolean ignored) throws Exception {
        return state;
    }

    /**
     * The argument is the region country read by fetchRegionCountry.
     */
    private Single<List<UserConsentConfiguration>> fetchConfigurations(String user) {
        return backend.getUserConsentConfiguration(user)
            .doOnSuccess(DefaultUserConsentManager::logConfigurationReceived)
            .doOnError(DefaultUserConsentManager::logConfigurationError);
    }

    private Single<UserCurrentConsentResultsResponse> fetchCurrentResults() {
        return backend.getUserCurrentConsentResults()
            .doOnSuccess(DefaultUserConsentManager::logResultsReceived)
            .doOnError(DefaultUserConsentManager::logResultsError);
    }

    /**
     * Calling toSingle with no default turns a missing country into an error, which
     * updateUserConsents replaces with the empty state.
     */
    private Single<String> fetchRegionCountry() {
        return dataStore.get("KEY_REGION_SELECTION_COUNTRY", String.class)
            .toSingle()
            .doOnError(DefaultUserConsentManager::logRegionError);
    }

    /**
     * Keeps the configurations and replaces the empty results with the fetched ones.
     */
    private static ConsentState mergeResults(ConsentState consentState, UserCurrentConsentResultsResponse results)
        throws Exception {
        return new ConsentState(consentState.getConfigurations(), results);
    }

    private static void logConfigurationReceived(List<UserConsentConfiguration> configurations) throws Exception {
        logger.debug("Received user consent configuration: {}", configurations);
    }

    private static void logConfigurationError(Throwable throwable) throws Exception {
        logger.error("Can't load user consents configuration: ", throwable);
    }

    private static void logResultsReceived(UserCurrentConsentResultsResponse results) throws Exception {
        logger.debug("Received user consents result: {}", results);
    }

    private static void logResultsError(Throwable throwable) throws Exception {
        logger.error("Can't load user consents result: ", throwable);
    }

    private static void logRegionError(Throwable throwable) throws Exception {
        logger.error("Can't load region selected country code: ", throwable);
    }

    private static void logAnalyticsAllowed(Boolean allowed) throws Exception {
        logger.debug("User Analytic allowed: {}", allowed);
    }

    private static void logAnalyticsRemoved() throws Exception {
        logger.debug("Removed analytic consents");
    }

    private static void logAnalyticsRemoveError(Throwable throwable) throws Exception {
        logger.error("Can't remove analytics consents", throwable);
    }

    private static void logConsentStatusReceived(UserConsentStatus status) throws Exception {
        logger.debug("Received user consent status: {}", status);
    }

    private static void logConsentStatusError(Throwable throwable) throws Exception {
        logger.error("Can't load user consent status: ", throwable);
    }
}
