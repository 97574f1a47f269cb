package gdpr;

import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;

import consent.ValidationPhase;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Single entry point for consent, licence acceptance, discovery handling and country selection.
 * All operations are reactive, and nothing runs until the returned source is subscribed.
 */
public interface GdprFacade {

    Single<Boolean> isValidationPerformed();

    Single<UserConsentStatus> getUserConsentStatus();
    Single<Boolean> isAnalyticsAllowed();

    Completable updateUserConsents();
    Single<String> getEulaVersion();
    Completable acceptEula();
    Single<String> getEula();
    Completable onValidationPhase(ValidationPhase validationPhase);
    Single<Boolean> isConsentRequired();
    Single<String> getCountrySelectionUrl();
    Completable applyDiscoveryResponse(ApiDiscovery response);
    Single<String> getAccountDeleteUrl();
    Completable refreshSupportedCountries();
    Single<String> getDataSharingUrl();
    Completable performDiscovery();
    Single<String> getReconsentUrl();
    Completable applyCountrySelection(CountrySelectionAction countrySelectionAction);
    Single<String> getCountrySelectionActionUrl(CountrySelectionAction countrySelectionAction);

    /**
     * The acknowledgements page of the downloaded EULA package, in the device language.
     */
    Single<String> getAcknowledgements();

    /**
     * Downloads the EULA package again, for a page that could not be read.
     */
    Completable refresh();

    /**
     * The page where the signed-in user edits the consents, opened with a one-time code.
     */
    Single<String> getEditUserConsentUrl();

    /**
     * The data-sharing (care partners) page, opened with a one-time code.
     */
    Single<String> getCarePartnersUrl();
}
