/*
 * Builds the portal web addresses for country selection, registration, account deletion, reconsent
 * and care-partner data sharing. Each package-level method reads a base URL from the keyed
 * repository. A private builder then formats it with the language from the environment provider
 * and, where needed, the otc value or a country. Results come back as an RxJava Single, so nothing
 * is read until someone subscribes.
 */
package gdpr;

import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.data.repository.KeyedRepository;

import io.reactivex.Single;

import java.util.Locale;

import app.platform.EnvironmentInfoProvider;

public class GdprUrlBuilder {

  private final EnvironmentInfoProvider environmentInfoProvider;

  private final KeyedRepository repository;

  /*
   * Exposes methods to create the country selection and GDPR consent URL.
   */
  public GdprUrlBuilder(EnvironmentInfoProvider environmentInfoProvider,
                        KeyedRepository repository) {
    this.environmentInfoProvider = environmentInfoProvider;
    this.repository = repository;
  }

  /**
   * The format uses Locale.ENGLISH so the template expands the same way on any device locale; the
   * language parameter comes from getLanguage instead. With base B and language en, the result
   * starts B/mobile/country-select?language=en.
   */
  private String buildCountrySelectionUrl(String baseUrl) throws Exception {
    return String.format(Locale.ENGLISH,
        "%s/mobile/country-select?language=%s&return=exampleapp://portal.example/regionselect",
        baseUrl,
        environmentInfoProvider.getLanguage());
  }

  /**
   * Builds a /patient/otc link whose redirect parameter selects the account-delete page, with the
   * otc value placed in code.
   */
  private String buildAccountDeleteUrl(String otc, String baseUrl) throws Exception {
    return String.format(Locale.ENGLISH,
        "%s/patient/otc?language=%s&redirect=/mobile/account-delete&code=%s&return=exampleapp://portal.example/delete",
        baseUrl,
        environmentInfoProvider.getLanguage(),
        otc);
  }

  /**
   * Uses the same /patient/otc shape as the delete link, but redirects to the reconsent page and
   * adds audiences=bleapp.
   */
  private String buildReconsentUrl(String otc, String baseUrl) throws Exception {
    return String.format(Locale.ENGLISH,
            "%s/patient/otc?language=%s&redirect=/app/reconsent&code=%s&audiences=bleapp&return=exampleapp://portal.example/consent",
            baseUrl,
            environmentInfoProvider.getLanguage(),
            otc);
  }

  /**
   * Unlike the other links, its return target is about:blank rather than an app address.
   */
  private String buildDataSharingUrl(String otc, String baseUrl) throws Exception {
    return String.format(Locale.ENGLISH,
            "%s/patient/otc?language=%s&redirect=/app/data-sharing/care-partner&code=%s&return=about:blank",
            baseUrl,
            environmentInfoProvider.getLanguage(),
            otc);
  }

  /**
   * The only builder that takes a country, read from the CountrySelectionAction. Any exception
   * from getCountry or getLanguage becomes the Single's error.
   */
  private String buildRegistrationUrl(CountrySelectionAction navigationDetails, String baseUrl)
      throws Exception {
    return String.format(Locale.ENGLISH,
        "%s/app/registration?language=%s&country=%s&type=patient&audiences=bleapp&return=exampleapp://portal.example/registration",
        baseUrl,
        environmentInfoProvider.getLanguage(),
        navigationDetails.getCountry());
  }

  /**
   * Reads KEY_BASE_COUNTRY_SELECTION_URL. The other four URLs all share KEY_BASE_SYVADOR_URL.
   */
  Single<String> countrySelectionUrl() {
    return repository.get("KEY_BASE_COUNTRY_SELECTION_URL", String.class).map(
        baseUrl -> buildCountrySelectionUrl(baseUrl)
    ).toSingle();
  }

  Single<String> accountDeleteUrl(String otc) {
    // If the key is absent, the Maybe is empty and toSingle fails with NoSuchElementException, so
    // no URL is built. countrySelectionUrl maps before converting, but it behaves the same on an
    // empty result.
    return repository.get("KEY_BASE_SYVADOR_URL", String.class).toSingle()
        .map(
            baseUrl -> buildAccountDeleteUrl(otc, baseUrl)
        );
  }

  Single<String> reconsentUrl(String otc) {
    return repository.get("KEY_BASE_SYVADOR_URL", String.class).toSingle()
            .map(
                    baseUrl -> buildReconsentUrl(otc, baseUrl)
            );
  }

  Single<String> dataSharingUrl(String otc) {
    return repository.get("KEY_BASE_SYVADOR_URL", String.class).toSingle()
            .map(
                    baseUrl -> buildDataSharingUrl(otc, baseUrl)
            );
  }

  Single<String> registrationUrl(CountrySelectionAction action) {
    return repository.get("KEY_BASE_SYVADOR_URL", String.class).toSingle()
        .map(
            baseUrl -> buildRegistrationUrl(action, baseUrl)
        );
  }
}
