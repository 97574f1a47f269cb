package consent;

import com.pririrex.minimed.data.syvador.model.UserConsentStatus;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * Consent operations shared by the default and simulated managers.
 */
public interface UserConsentManager {

    Single<Boolean> isAnalyticsAllowed();

    Completable removeAnalyticsConsents();

    Completable updateUserConsents();

    Completable onValidationPhase(ValidationPhase phase);

    Single<Boolean> isValidationPerformed();

    Single<UserConsentStatus> getUserConsentStatus();

    /**
     * Forgets the stored consents of the user: the analytics consent and the validation flag.
     */
    Completable clearConsents();
}
