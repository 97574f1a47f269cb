/*
 * Extends the default manager for a simulated backend by reading a SimulatedBackendConfiguration
 * from a typed repository on each call and falling back to its DEFAULT when none is stored. With
 * disableAuthorization, the country code comes from the configuration instead of settings. With
 * disableUserInstructions, a refresh does nothing and hasInstructions reports false. Otherwise
 * each call defers to the inherited behaviour.
 */
package app.instruction2;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfiguration;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import instructions.UserInstructionsRepository;

import io.reactivex.Single;
import io.reactivex.Completable;

public class SimulatedUserInstructionManager extends DefaultUserInstructionManager {
  private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("SimulatedUserInstructionManager");

  private final TypedRepository configRepository;

  SimulatedUserInstructionManager(BackendApi2 api, UserInstructionsRepository fileStore,
      KeyedRepository settingsRepository, TypedRepository configRepository) {
    // The same repository serves as the parent's store for UserAvailableInstruction records and as
    // the source of the configuration, each looked up by its own type.
    super(api, fileStore, settingsRepository, configRepository);
    this.configRepository = configRepository;
    logger.debug("Simulated UserInstructionManager injected.");
  }

  @Override
  protected Single<String> loadCountryCode() {
    // Because the parent's storeInstructions calls loadCountryCode, this override also decides
    // which country's instructions a refresh stores.
    return configRepository.get(SimulatedBackendConfiguration.class)
        .defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT)
        .toSingle()
        .flatMap(configuration -> {
          if (configuration.disableAuthorization) {
            return Single.just(configuration.userInstructionCountryCode);
          }
          return super.loadCountryCode();
        });
  }

  @Override
  public Completable refreshInstructions() {
    // Completes without any network request when instructions are disabled.
    return configRepository.get(SimulatedBackendConfiguration.class)
        .defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT)
        .toSingle()
        .flatMapCompletable(configuration -> {
          if (configuration.disableUserInstructions) {
            return Completable.complete();
          }
          return super.refreshInstructions();
        });
  }

  @Override
  public Single<Boolean> hasInstructions() {
    // Reports false when instructions are disabled, whatever files are stored.
    return configRepository.get(SimulatedBackendConfiguration.class)
        .defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT)
        .toSingle()
        .flatMap(configuration -> {
          if (configuration.disableUserInstructions) {
            return Single.just(false);
          }
          return super.hasInstructions();
        });
  }
}
