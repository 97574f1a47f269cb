package app.appstatus;

import com.pririrex.minimed.bl.appstatus.AuthenticationFailedPopupSettings;
import com.pririrex.minimed.bl.backend.model.LastSnapshotUploadInfo;
import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.data.syvador.model.UserAvailableInstruction;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Removes relevant data for signed-in user.
 */
public class UserCacheCleaner {
  private static final Logger logger = LoggerFactory.getLogger("UserCacheCleaner");

  private final TypedRepository repository;
  private final KeyedRepository preferences;

  /**
   * Constructor.
   *
   * @param repository  the typed repository.
   * @param preferences the generic preferences.
   */
  UserCacheCleaner(TypedRepository repository, KeyedRepository preferences) {
    this.repository = repository;
    this.preferences = preferences;
  }

  /**
   * Clear cache for user instructions (countries list, languages, IFUs).
   *
   * @return an observable to perform cleanup.
   */
  public io.reactivex.Completable clearUserInstructions() {
    // Removes the cached instructions, then the three preference keys tied to them. The log line
    // is chained last.
    return repository.delete(UserAvailableInstruction.class)
        .andThen(preferences.delete("KEY_USER_INSTRUCTION_LANGUAGE"))
        .andThen(preferences.delete("KEY_USER_COUNTRIES_VERSION"))
        .andThen(preferences.delete("KEY_USER_LANGUAGES_VERSION"))
        .doOnComplete(UserCacheCleaner::logIfuDataRemoved);
  }

  private static void logIfuDataRemoved() throws Exception {
    logger.debug("IFU data removed.");
  }

  /**
   * Clear user data (last snapshot upload info, authentication failed popup settings, user and
   * analytics consent).
   *
   * @return an observable to perform cleanup.
   */
  public io.reactivex.Completable clearUserData() {
    // The upload info is overwritten with the NO_DATA marker instead of being deleted. The
    // authentication popup settings, the user and the analytics consent key are then deleted.
    return repository.add(LastSnapshotUploadInfo.NO_DATA)
        .ignoreElement()
        .andThen(repository.delete(AuthenticationFailedPopupSettings.class))
        .andThen(repository.delete(User.class))
        .andThen(preferences.delete("KEY_APP_ANALYTIC_CONSENT_ALLOWED"))
        .doOnComplete(UserCacheCleaner::logUserDataRemoved);
  }

  private static void logUserDataRemoved() throws Exception {
    logger.debug("Authenticated user data removed.");
  }

}
