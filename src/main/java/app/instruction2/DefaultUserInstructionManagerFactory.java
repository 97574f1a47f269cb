/*
 * Dagger factory that builds DefaultUserInstructionManager from four providers given in the same
 * order as the manager's constructor arguments.
 */
package app.instruction2;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import instructions.UserInstructionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultUserInstructionManagerFactory implements Factory<DefaultUserInstructionManager> {
  /**
   * The providers are only stored here and read inside get(), so no dependency is resolved when
   * the factory is built.
   */
  private final Provider<BackendApi2> apiProvider;

  private final Provider<UserInstructionsRepository> fileStoreProvider;

  private final Provider<KeyedRepository> settingsRepositoryProvider;

  private final Provider<TypedRepository> userInstructionRepositoryProvider;

  public DefaultUserInstructionManagerFactory(Provider<BackendApi2> apiProvider,
      Provider<UserInstructionsRepository> fileStoreProvider,
      Provider<KeyedRepository> settingsRepositoryProvider,
      Provider<TypedRepository> userInstructionRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userInstructionRepositoryProvider = userInstructionRepositoryProvider;
  }

  @Override
  public DefaultUserInstructionManager get() {
    // Calls every provider's get() and constructs a new manager on each call; whether the
    // dependencies are shared depends on the providers.
    return newInstance(apiProvider.get(), fileStoreProvider.get(), settingsRepositoryProvider.get(), userInstructionRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get().
   */
  public static DefaultUserInstructionManagerFactory create(Provider<BackendApi2> apiProvider,
      Provider<UserInstructionsRepository> fileStoreProvider,
      Provider<KeyedRepository> settingsRepositoryProvider,
      Provider<TypedRepository> userInstructionRepositoryProvider) {
    return new DefaultUserInstructionManagerFactory(apiProvider, fileStoreProvider, settingsRepositoryProvider, userInstructionRepositoryProvider);
  }

  /**
   * Builds the manager from dependencies that are already resolved; because it sits in the same
   * package, it can reach the package-private constructor.
   */
  public static DefaultUserInstructionManager newInstance(BackendApi2 api,
      UserInstructionsRepository fileStore, KeyedRepository settingsRepository,
      TypedRepository userInstructionRepository) {
    return new DefaultUserInstructionManager(api, fileStore, settingsRepository, userInstructionRepository);
  }
}
