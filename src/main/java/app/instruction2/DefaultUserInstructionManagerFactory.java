package app.instruction2;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import instructions.UserInstructionsRepository;

import ej.d_2;

import ik.a_2;

/**
 * Every get() resolves all four providers and returns a new DefaultUserInstructionManager; no
 * instance is kept.
 */
public final class DefaultUserInstructionManagerFactory implements d_2<DefaultUserInstructionManager> {
  private final a_2<BackendApi2> apiProvider;

  private final a_2<UserInstructionsRepository> fileStoreProvider;

  private final a_2<KeyedRepository> settingsRepositoryProvider;

  private final a_2<TypedRepository> userInstructionRepositoryProvider;

  public DefaultUserInstructionManagerFactory(a_2<BackendApi2> apiProvider,
      a_2<UserInstructionsRepository> fileStoreProvider,
      a_2<KeyedRepository> settingsRepositoryProvider,
      a_2<TypedRepository> userInstructionRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userInstructionRepositoryProvider = userInstructionRepositoryProvider;
  }

  @Override
  public DefaultUserInstructionManager get() {
    return newInstance(apiProvider.get(), fileStoreProvider.get(), settingsRepositoryProvider.get(), userInstructionRepositoryProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get().
   */
  public static DefaultUserInstructionManagerFactory create(a_2<BackendApi2> apiProvider,
      a_2<UserInstructionsRepository> fileStoreProvider,
      a_2<KeyedRepository> settingsRepositoryProvider,
      a_2<TypedRepository> userInstructionRepositoryProvider) {
    return new DefaultUserInstructionManagerFactory(apiProvider, fileStoreProvider, settingsRepositoryProvider, userInstructionRepositoryProvider);
  }

  /**
   * The manager's constructor is package-private, so this public method lets code outside
   * app.instruction2 build one.
   */
  public static DefaultUserInstructionManager newInstance(BackendApi2 api,
      UserInstructionsRepository fileStore, KeyedRepository settingsRepository,
      TypedRepository userInstructionRepository) {
    return new DefaultUserInstructionManager(api, fileStore, settingsRepository, userInstructionRepository);
  }
}
