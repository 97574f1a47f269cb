package app.di3;

import app.instruction2.DefaultUserInstructionManager;
import app.instruction2.SimulatedUserInstructionManager;
import app.instruction2.UserInstructionManager;

/**
 * Supplies UserInstructionManager, chosen by BackendModule.chooseProfileSource from the default
 * and the simulated managers.
 */
public final class MetricsFactory implements ej.d_2<UserInstructionManager> {
  private final BackendModule module;

  private final ik.a_2<DefaultUserInstructionManager> hatsProvider;

  private final ik.a_2<SimulatedUserInstructionManager> recorderProvider;

  public MetricsFactory(BackendModule module,
      ik.a_2<DefaultUserInstructionManager> hatsProvider,
      ik.a_2<SimulatedUserInstructionManager> recorderProvider) {
    this.module = module;
    this.hatsProvider = hatsProvider;
    this.recorderProvider = recorderProvider;
  }

  @Override
  public UserInstructionManager get() {
    // Both managers go in wrapped, so fetching either one is left to chooseProfileSource.
    return provideMetrics(module, ej.c_2.a(hatsProvider), ej.c_2.a(recorderProvider));
  }

  public static MetricsFactory create(BackendModule module,
      ik.a_2<DefaultUserInstructionManager> hatsProvider,
      ik.a_2<SimulatedUserInstructionManager> recorderProvider) {
    return new MetricsFactory(module, hatsProvider, recorderProvider);
  }

  public static UserInstructionManager provideMetrics(BackendModule module,
      bj.a_2<DefaultUserInstructionManager> hatsProvider,
      bj.a_2<SimulatedUserInstructionManager> recorderProvider) {
    return ej.g_2.f(module.chooseProfileSource(hatsProvider, recorderProvider));
  }
}
