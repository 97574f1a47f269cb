package app.instruction2;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import instructions.UserInstructionsRepository;

import ej.d_2;

import ik.a_2;

/**
 * Every get() resolves all four providers and returns a new SimulatedUserInstructionManager.
 */
public final class SimulatedUserInstructionManagerFactory implements d_2<SimulatedUserInstructionManager> {
  private final a_2<BackendApi2> apiProvider;

  private final a_2<UserInstructionsRepository> fileStoreProvider;

  private final a_2<KeyedRepository> settingsRepositoryProvider;

  /**
   * This repository becomes both the manager's configRepository and its userInstructionRepository.
   */
  private final a_2<TypedRepository> userInstructionRepositoryProvider;

  public SimulatedUserInstructionManagerFactory(a_2<BackendApi2> apiProvider,
      a_2<UserInstructionsRepository> fileStoreProvider,
      a_2<KeyedRepository> settingsRepositoryProvider,
      a_2<TypedRepository> userInstructionRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userInstructionRepositoryProvider = userInstructionRepositoryProvider;
  }

  @Override
  public SimulatedUserInstructionManager get() {
    return newInstance(apiProvider.get(), fileStoreProvider.get(), settingsRepositoryProvider.get(), userInstructionRepositoryProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get().
   */
  public static SimulatedUserInstructionManagerFactory create(a_2<BackendApi2> apiProvider,
      a_2<UserInstructionsRepository> fileStoreProvider,
      a_2<KeyedRepository> settingsRepositoryProvider,
      a_2<TypedRepository> userInstructionRepositoryProvider) {
    return new SimulatedUserInstructionManagerFactory(apiProvider, fileStoreProvider, settingsRepositoryProvider, userInstructionRepositoryProvider);
  }

  /**
   * Public entry to the package-private constructor. The fourth argument serves for both the
   * simulated configuration and the stored instructions.
   */
  public static SimulatedUserInstructionManager newInstance(BackendApi2 api,
      UserInstructionsRepository fileStore, KeyedRepository settingsRepository,
      TypedRepository userInstructionRepository) {
    return new SimulatedUserInstructionManager(api, fileStore, settingsRepository, userInstructionRepository);
  }
}
