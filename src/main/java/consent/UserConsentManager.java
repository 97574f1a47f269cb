package consent;

import com.pririrex.minimed.data.syvador.model.UserConsentStatus;

import io.reactivex.c0_2;
import io.reactivex.c_2;

/**
 * Consent operations shared by the default and simulated managers.
 */
public interface UserConsentManager {

    c0_2<Boolean> isAnalyticsAllowed();

    c_2 removeAnalyticsConsents();

    c_2 updateUserConsents();

    c_2 onValidationPhase(ValidationPhase phase);

    c0_2<Boolean> isValidationPerformed();

    c0_2<UserConsentStatus> getUserConsentStatus();
}
