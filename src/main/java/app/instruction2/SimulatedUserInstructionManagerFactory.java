/*
 * Dagger factory that builds SimulatedUserInstructionManager from four providers, resolving each
 * one inside get().
 */
package app.instruction2;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import instructions.UserInstructionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimulatedUserInstructionManagerFactory implements Factory<SimulatedUserInstructionManager> {
  private final Provider<BackendApi2> apiProvider;

  private final Provider<UserInstructionsRepository> fileStoreProvider;

  private final Provider<KeyedRepository> settingsRepositoryProvider;

  /**
   * Supplies the repository that the simulated manager uses both for instruction records and for
   * its configuration.
   */
  private final Provider<TypedRepository> userInstructionRepositoryProvider;

  public SimulatedUserInstructionManagerFactory(Provider<BackendApi2> apiProvider,
      Provider<UserInstructionsRepository> fileStoreProvider,
      Provider<KeyedRepository> settingsRepositoryProvider,
      Provider<TypedRepository> userInstructionRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userInstructionRepositoryProvider = userInstructionRepositoryProvider;
  }

  @Override
  public SimulatedUserInstructionManager get() {
    // Resolves every provider again on each call and constructs a new manager.
    return newInstance(apiProvider.get(), fileStoreProvider.get(), settingsRepositoryProvider.get(), userInstructionRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get().
   */
  public static SimulatedUserInstructionManagerFactory create(Provider<BackendApi2> apiProvider,
      Provider<UserInstructionsRepository> fileStoreProvider,
      Provider<KeyedRepository> settingsRepositoryProvider,
      Provider<TypedRepository> userInstructionRepositoryProvider) {
    return new SimulatedUserInstructionManagerFactory(apiProvider, fileStoreProvider, settingsRepositoryProvider, userInstructionRepositoryProvider);
  }

  /**
   * The fourth argument becomes the configuration repository, which the constructor also passes to
   * the parent as its instruction repository.
   */
  public static SimulatedUserInstructionManager newInstance(BackendApi2 api,
      UserInstructionsRepository fileStore, KeyedRepository settingsRepository,
      TypedRepository userInstructionRepository) {
    return new SimulatedUserInstructionManager(api, fileStore, settingsRepository, userInstructionRepository);
  }
}
