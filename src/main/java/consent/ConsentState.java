/*
 * Holds a user's consent configurations together with the current consent results, and decides
 * from them whether app analytics is accepted. Configuration lists are wrapped read-only, and
 * equality compares both parts by value.
 */
package consent;

import com.pririrex.minimed.data.syvador.model.UserConsentConfiguration;
import com.pririrex.minimed.data.syvador.model.UserCurrentConsentResultsResponse;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

class ConsentState {
    private final List<UserConsentConfiguration> configurations;
    private final UserCurrentConsentResultsResponse currentResults;

    /**
     * This is the empty state: no configurations and an empty results response, so
     * isAppAnalyticsAccepted returns false.
     */
    ConsentState() {
        this.configurations = Collections.emptyList();
        this.currentResults = new UserCurrentConsentResultsResponse(Collections.emptyList());
    }

    ConsentState(List<UserConsentConfiguration> configurations) {
        // Collections.unmodifiableList throws NullPointerException on null, so callers must pass a
        // list, even an empty one.
        this.configurations = Collections.unmodifiableList(configurations);
        this.currentResults = new UserCurrentConsentResultsResponse(Collections.emptyList());
    }

    ConsentState(List<UserConsentConfiguration> configurations, UserCurrentConsentResultsResponse currentResults) {
        this.configurations = Collections.unmodifiableList(configurations);
        this.currentResults = currentResults;
    }

    List<UserConsentConfiguration> getConfigurations() {
        return configurations;
    }

    /**
     * Needs both a configuration of type APP_ANALYTICS, matched ignoring case, and an accepted
     * result for its key. With no such configuration the key is null, and the answer is false
     * without consulting the results.
     */
    boolean isAppAnalyticsAccepted() {
        String appAnalyticsKey = findConsentKey("APP_ANALYTICS");
        return (appAnalyticsKey != null && currentResults.isAccepted(appAnalyticsKey));
    }

    /**
     * The first matching configuration wins; later entries of the same type are ignored. Returns
     * null when none matches.
     */
    private String findConsentKey(String consentType) {
        String consentKey = null;
        for (UserConsentConfiguration configuration : configurations) {
            if (configuration.getConsentType().equalsIgnoreCase(consentType)) {
                consentKey = configuration.getKey();
                break;
            }
        }

        return consentKey;
    }

    /**
     * Checks only whether either consent type is configured, not whether it was accepted.
     */
    boolean hasAnalyticsOrDeidentifyConsent() {
        if (configurations.isEmpty()) {
            return false;
        }
        for (UserConsentConfiguration configuration : configurations) {
            if (configuration.getConsentType().equalsIgnoreCase("APP_ANALYTICS")
                || configuration.getConsentType().equalsIgnoreCase("DEIDENTIFY")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ConsentState))
            return false;
        ConsentState that = (ConsentState) o;
        // The unmodifiable wrapper compares by the contents of the wrapped list, so two states
        // built from equal lists and equal results are equal.
        return Objects.equals(configurations, that.configurations)
            && Objects.equals(currentResults, that.currentResults);
    }

    @Override
    public int hashCode() {
        return Objects.hash(configurations, currentResults);
    }
}
