/*
 * Keeps a locally stored set of user instructions in step with the backend and serves pages from
 * it in the user's chosen language. A refresh fetches the countries-to-languages and
 * languages-to-instructions mappings and compares their last-updated dates with versions held in
 * the keyed settings store. Only when a version changed does it pick the user's country, write a
 * UserAvailableInstruction to the typed repository and download each listed instruction file into
 * the file store. Reads go through loadAvailableInstructions, which turns that stored record into
 * containers with the chosen language first. The settings store is shared state for the chosen
 * language, the country code and both versions; page lookups fail and hasInstructions reports
 * false until a record has been stored.
 */
package app.instruction2;

import android.net.Uri;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.data.syvador.model.CountriesLanguagesResponse;
import com.pririrex.minimed.data.syvador.model.CountryLanguages;
import com.pririrex.minimed.data.syvador.model.LanguageInstruction;
import com.pririrex.minimed.data.syvador.model.LanguageInstructionContainer;
import com.pririrex.minimed.data.syvador.model.LanguagesInstructionsResponse;
import com.pririrex.minimed.data.syvador.model.UserAvailableInstruction;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import instructions.UserInstructionsRepository;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import app.factory.Pair2;

import kotlin.Pair;

public class DefaultUserInstructionManager implements UserInstructionManager {
  private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("UserInstructionManager");

  /**
   * Settings key for the chosen language code, which is later compared with the stored language
   * codes ignoring case.
   */
  private static final String KEY_USER_INSTRUCTION_LANGUAGE = "KEY_USER_INSTRUCTION_LANGUAGE";

  /**
   * Settings key for the countries mapping's last-updated date, in epoch milliseconds, as of the
   * last successful download; absent reads as 0.
   */
  private static final String KEY_USER_COUNTRIES_VERSION = "KEY_USER_COUNTRIES_VERSION";

  /**
   * Settings key for the languages mapping's last-updated date, kept the same way as the countries
   * version.
   */
  private static final String KEY_USER_LANGUAGES_VERSION = "KEY_USER_LANGUAGES_VERSION";

  /**
   * Settings key for the user's country code; without it loadCountryCode fails and no instructions
   * can be stored.
   */
  private static final String KEY_USER_COUNTRY = "KEY_USER_COUNTRY";

  private final BackendApi2 api;

  /**
   * Holds the downloaded instruction files and resolves page URIs from an instruction number,
   * language code and page name.
   */
  private final UserInstructionsRepository fileStore;

  private final KeyedRepository settingsRepository;

  /**
   * Holds a single UserAvailableInstruction, looked up and replaced by its type.
   */
  private final TypedRepository userInstructionRepository;

  /**
   * Package-private, so it is built through DefaultUserInstructionManagerFactory.newInstance or by
   * a subclass.
   */
  DefaultUserInstructionManager(BackendApi2 api, UserInstructionsRepository fileStore,
      KeyedRepository settingsRepository, TypedRepository userInstructionRepository) {
    this.api = api;
    this.fileStore = fileStore;
    this.settingsRepository = settingsRepository;
    this.userInstructionRepository = userInstructionRepository;
  }

  private Completable saveLanguage(String language) {
    // The code is stored as given and not checked against the stored record; a value that matches
    // no language leaves the stored order unchanged.
    return settingsRepository.add(KEY_USER_INSTRUCTION_LANGUAGE, language).ignoreElement();
  }

  /**
   * Pairs each of the country's languages, in the country's order, with its instruction; a
   * language missing from the response throws IllegalStateException, which fails storeInstructions
   * before the record is written.
   */
  private UserAvailableInstruction buildAvailableInstruction(
      CountryLanguages countryLanguages, LanguagesInstructionsResponse languagesInstructionsResponse) {
    List<Pair<String, LanguageInstruction>> countryInstructions = new ArrayList<>();

    for (String language : countryLanguages.getLanguages()) {
      countryInstructions.add(new Pair<>(language, findLanguageInstruction(language, languagesInstructionsResponse)));
    }

    return new UserAvailableInstruction(countryLanguages.getCountryCode(), countryInstructions);
  }

  /**
   * Parses an ISO yyyy-MM-dd string to epoch milliseconds at UTC midnight, so consecutive days
   * differ by exactly 86,400,000; a string that fails to parse is logged and yields 0.
   */
  private static long parseLastUpdatedMillis(String lastUpdated) {
    try {
      return LocalDate.parse(lastUpdated).atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli();
    } catch (IllegalArgumentException | DateTimeParseException exception) {
      logger.debug("Cannot parse last updated date: {}", lastUpdated);
      return 0;
    }
  }

  // Puts the chosen language first; without a chosen language the stored order is kept.
  private Single<List<LanguageInstructionContainer>> loadAvailableInstructions() {
    // With no chosen language, the zip with the empty Maybe is itself empty, so switchIfEmpty
    // reads the record again and keeps its order; if no record is stored either, toSingle fails
    // with NoSuchElementException.
    return userInstructionRepository.get(UserAvailableInstruction.class)
        .map(UserAvailableInstruction::getLanguages)
        .zipWith(observeInstructionLanguage(), DefaultUserInstructionManager::mergeLanguages)
        .switchIfEmpty(userInstructionRepository.get(UserAvailableInstruction.class)
            .map(UserAvailableInstruction::getLanguages)
            .map(DefaultUserInstructionManager::toContainers))
        .toSingle();
  }

  private Single<Long> loadCountriesVersion() {
    // Defaults to 0 when no countries version has been stored, so the first refresh compares the
    // parsed date against 0.
    return settingsRepository.get(KEY_USER_COUNTRIES_VERSION, Long.class).toSingle(0L);
  }

  /**
   * The lookup uses the exact, case-sensitive key, unlike the country and selected-language
   * matches, which ignore case.
   */
  private static LanguageInstruction findLanguageInstruction(String language, LanguagesInstructionsResponse languagesInstructions) {
    if (!languagesInstructions.getLanguages().containsKey(language)) {
      logger.debug("Instruction for language {} not found.", language);
      throw new IllegalStateException("Instruction for language " + language + " not found.");
    }
    return languagesInstructions.getLanguages().get(language);
  }

  /**
   * Returns the first entry whose code equals the user's ignoring case, so a stored "ab" matches
   * an entry "AB"; if nothing matches, it throws IllegalStateException.
   */
  private static CountryLanguages findCountryLanguages(String userCountryCode, CountriesLanguagesResponse countryLanguages) {
    for (CountryLanguages countryLanguage : countryLanguages.getCountries()) {
      if (countryLanguage.getCountryCode().equalsIgnoreCase(userCountryCode)) {
        logger.debug("Found country languages: {}", countryLanguage);
        return countryLanguage;
      }
    }
    logger.debug("Instruction for country {} not found.", userCountryCode);
    throw new IllegalStateException("Instruction for country " + userCountryCode + " not found.");
  }

  private Single<Long> loadLanguagesVersion() {
    // Same default of 0 as loadCountriesVersion, applied to the languages mapping.
    return settingsRepository.get(KEY_USER_LANGUAGES_VERSION, Long.class).toSingle(0L);
  }

  /**
   * Empty until setInstructionLanguage has stored a value.
   */
  private Maybe<String> observeInstructionLanguage() {
    return settingsRepository.get(KEY_USER_INSTRUCTION_LANGUAGE, String.class);
  }

  private static Pair2<String, String> toLanguageEntry(LanguageInstructionContainer container) {
    // Produces a Pair2 of the language code followed by the display name, the shape returned by
    // getAvailableInstructions.
    return new Pair2<>(container.getLanguageCode(), container.getDisplayName());
  }

  private static List<Pair2<String, String>> toLanguageEntries(List<LanguageInstructionContainer> containers) {
    return containers.stream().map(container -> toLanguageEntry(container)).collect(Collectors.toList());
  }

  /**
   * Builds one container per language and moves the entry matching the selected code, ignoring
   * case, to the front while the rest keep their order: [a, b, c] with selection "B" gives [b, a,
   * c]. With no match the order is unchanged, and if two entries match, only the last is kept. The
   * LinkedList makes the insert at index 0 cheap.
   */
  private static List<LanguageInstructionContainer> mergeLanguages(
      List<Pair<String, LanguageInstruction>> languages, String selectedLanguage) {
    List<LanguageInstructionContainer> containers = new LinkedList<>();
    LanguageInstructionContainer selected = null;
    for (Pair<String, LanguageInstruction> language : languages) {
      if (!language.getFirst().equalsIgnoreCase(selectedLanguage)) {
        containers.add(new LanguageInstructionContainer(language.getFirst(), language.getSecond().getNumber(),
            language.getSecond().getDisplayName()));
      } else {
        selected = new LanguageInstructionContainer(language.getFirst(), language.getSecond().getNumber(),
            language.getSecond().getDisplayName());
      }
    }
    if (selected != null) {
      containers.add(0, selected);
    }
    return containers;
  }

  /**
   * Applies the same container mapping as mergeLanguages without reordering; used when no language
   * has been chosen.
   */
  private static List<LanguageInstructionContainer> toContainers(List<Pair<String, LanguageInstruction>> languages) {
    List<LanguageInstructionContainer> containers = new LinkedList<>();
    for (Pair<String, LanguageInstruction> language : languages) {
      containers.add(new LanguageInstructionContainer(language.getFirst(), language.getSecond().getNumber(),
          language.getSecond().getDisplayName()));
    }
    return containers;
  }

  // Downloads the instructions again only when the countries or languages mapping changed.
  private Completable loadLanguagesIfNeeded(Pair<Long, CountriesLanguagesResponse> countries) {
    // The stored version comes from settings and the available one from the downloaded response's
    // lastUpdated date.
    long storedCountriesVersion = countries.getFirst();
    long availableCountriesVersion = parseLastUpdatedMillis(countries.getSecond().getLastUpdated());
    // The languages mapping is fetched on every refresh and zipped with its stored version, even
    // when the countries version is unchanged.
    return loadLanguagesVersion()
        .zipWith(loadAvailableLanguages(), Pair::new)
        .flatMapCompletable(languages -> {
          long storedLanguagesVersion = languages.getFirst();
          long availableLanguagesVersion = parseLastUpdatedMillis(languages.getSecond().getLastUpdated());

          // Both versions must match to skip; a change in either one re-stores the record and
          // downloads every file again.
          if (availableCountriesVersion == storedCountriesVersion && availableLanguagesVersion == storedLanguagesVersion) {
            logger.debug("Available countries mapping version {} and languages mapping version {} already downloaded.", availableCountriesVersion, availableLanguagesVersion);
            return Completable.complete();
          } else {

            if (availableCountriesVersion != storedCountriesVersion) {
              logger.debug("New countries mapping version available, current: {}, available: {}", storedCountriesVersion, availableCountriesVersion);
            }
            if (availableLanguagesVersion != storedLanguagesVersion) {
              logger.debug("New languages mapping version available, current: {}, available: {}", storedLanguagesVersion, availableLanguagesVersion);
            }

            // The versions are written only after storeInstructions completes, and defer builds
            // each write only when it is reached, so a failed download leaves the old versions in
            // place and the next refresh tries again.
            return storeInstructions(countries.getSecond(), languages.getSecond())
                .andThen(Completable.defer(() -> storeCountriesVersion(availableCountriesVersion)))
                .andThen(Completable.defer(() -> storeLanguagesVersion(availableLanguagesVersion)));
          }
        });
  }

  private Single<CountriesLanguagesResponse> loadAvailableCountries() {
    logger.debug("Started loading list of available user instructions.");
    // Errors are logged and still passed on, so a failed request fails refreshInstructions.
    return api.getAvailableCountriesLanguages()
        .doOnSuccess(arg -> logger.debug("List of user instructions downloaded: {}", arg))
        .doOnError(arg -> logger.error("Can't load user instructions.", arg));
  }

  private Single<LanguagesInstructionsResponse> loadAvailableLanguages() {
    logger.debug("Started loading list of available user instructions.");
    // Uses the same logging as loadAvailableCountries, and an error here also fails the whole
    // refresh.
    return api.getLanguagesInstructions()
        .doOnSuccess(arg -> logger.debug("List of user instructions downloaded: {}", arg))
        .doOnError(arg -> logger.error("Can't load user instructions.", arg));
  }

  private Completable storeInstructions(CountriesLanguagesResponse countriesLanguagesResponse,
      LanguagesInstructionsResponse languagesInstructionsResponse) {
    // The order is fixed: the country code selects the country entry, its languages become a
    // record that is written first, and then each language's instruction number is downloaded and
    // saved. flatMap subscribes to the downloads without waiting for each one to finish, and any
    // failure fails the Completable; hasInstructions then reports false until every file exists.
    return loadCountryCode()
        .map(countryCode -> findCountryLanguages(countryCode, countriesLanguagesResponse))
        .map(countryLanguages -> buildAvailableInstruction(countryLanguages, languagesInstructionsResponse))
        .flatMap(userInstructionRepository::add)
        .flattenAsFlowable(UserAvailableInstruction::getLanguages)
        .map(languageInstructionPair -> languageInstructionPair.getSecond().getNumber())
        .flatMap(number -> api.getUserInstruction(number).toFlowable())
        .flatMapCompletable(fileStore::saveInstructions)
        .doOnComplete(() -> logger.debug("Instruction files stored successfully."))
        .doOnError(arg -> logger.error("Can't store instruction files.", arg));
  }

  private Completable refreshStoredInstructions() {
    // Reads the stored countries version and fetches the countries mapping together, then passes
    // both as a Pair to loadLanguagesIfNeeded.
    return loadCountriesVersion()
        .zipWith(loadAvailableCountries(), Pair::new)
        .flatMapCompletable(this::loadLanguagesIfNeeded);
  }

  private Completable storeCountriesVersion(long countriesVersion) {
    return settingsRepository.add(KEY_USER_COUNTRIES_VERSION, countriesVersion)
        .doOnSuccess(arg -> logger.debug("Stored new instruction version: {}", arg))
        .ignoreElement();
  }

  private Completable storeLanguagesVersion(long languagesVersion) {
    return settingsRepository.add(KEY_USER_LANGUAGES_VERSION, languagesVersion)
        .doOnSuccess(arg -> logger.debug("Stored new instruction version: {}", arg))
        .ignoreElement();
  }

  /**
   * Protected so a subclass can supply the country another way; storeInstructions calls it through
   * dynamic dispatch. Without a stored country, toSingle fails with NoSuchElementException and
   * nothing is stored.
   */
  protected Single<String> loadCountryCode() {
    return settingsRepository.get(KEY_USER_COUNTRY, String.class)
        .toSingle()
        .doOnError(arg -> logger.error("Can't load user country code.", arg));
  }

  private Single<Uri> downloadInstructionPage(InstructionPage page, List<LanguageInstructionContainer> instructions) {
    // Expects at least one container and uses the first, which is the chosen language whenever it
    // matches a stored one.
    return fileStore.getInstructionPageUri(instructions.get(0).getNumber(), instructions.get(0).getLanguageCode(), page.getPageName());
  }

  @Override
  public Single<Uri> getInstructionUri(InstructionPage page) {
    // A missing record or a file-store error is logged here and reaches the caller as an error of
    // the returned Single.
    return loadAvailableInstructions()
        .flatMap(instructions -> downloadInstructionPage(page, instructions))
        .doOnSuccess(uri -> logger.debug("Instruction page {}, path {}.", page, uri.toString()))
        .doOnError(error -> logger.error("Can't load instruction page {}: {}", page, error));
  }

  @Override
  public Completable refreshInstructions() {
    return refreshStoredInstructions();
  }

  @Override
  public Single<List<Pair2<String, String>>> getAvailableInstructions() {
    // Returns codes and display names in loadAvailableInstructions order, so a matching chosen
    // language comes first.
    return loadAvailableInstructions()
        .map(DefaultUserInstructionManager::toLanguageEntries);
  }

  @Override
  public Completable setInstructionLanguage(String language) {
    return saveLanguage(language)
        .doOnComplete(() -> logger.debug("Changed instruction language to {}.", language))
        .doOnError(error -> logger.error("Can't change instruction language.", error));
  }

  @Override
  public Single<Boolean> hasInstructions() {
    // Emits true only if a record exists, it lists at least one language and every listed
    // instruction number has a file. No record or an empty list reaches defaultIfEmpty(false), and
    // one missing file out of three makes all() emit false.
    return userInstructionRepository.get(UserAvailableInstruction.class)
        .flattenAsFlowable(UserAvailableInstruction::getLanguages)
        .map(instruction -> instruction.getSecond().getNumber())
        .map(fileStore::hasInstructionFile)
        .defaultIfEmpty(false)
        .all(Boolean::booleanValue);
  }
}
