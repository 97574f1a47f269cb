/*
 * Supplies UserInstructionManager by asking BackendModule.chooseProfileSource to pick between a
 * DefaultUserInstructionManager and a SimulatedUserInstructionManager. Both arrive as Lazy
 * wrappers, so neither implementation is constructed until the module's method calls get() on it.
 */
package app.di3;

import app.instruction2.DefaultUserInstructionManager;
import app.instruction2.SimulatedUserInstructionManager;
import app.instruction2.UserInstructionManager;

public final class MetricsFactory implements dagger.internal.Factory<UserInstructionManager> {
  /**
   * A module instance is required because chooseProfileSource is an instance method; the selection
   * rule lives there, not in this class.
   */
  private final BackendModule module;

  private final javax.inject.Provider<DefaultUserInstructionManager> hatsProvider;

  private final javax.inject.Provider<SimulatedUserInstructionManager> recorderProvider;

  public MetricsFactory(BackendModule module,
      javax.inject.Provider<DefaultUserInstructionManager> hatsProvider,
      javax.inject.Provider<SimulatedUserInstructionManager> recorderProvider) {
    this.module = module;
    this.hatsProvider = hatsProvider;
    this.recorderProvider = recorderProvider;
  }

  @Override
  public UserInstructionManager get() {
    // A fresh pair of Lazy wrappers is created on each call. Each wrapper caches the instance it
    // first obtains, but only for that one call's selection.
    return provideMetrics(module, dagger.internal.DoubleCheck.lazy(hatsProvider), dagger.internal.DoubleCheck.lazy(recorderProvider));
  }

  public static MetricsFactory create(BackendModule module,
      javax.inject.Provider<DefaultUserInstructionManager> hatsProvider,
      javax.inject.Provider<SimulatedUserInstructionManager> recorderProvider) {
    return new MetricsFactory(module, hatsProvider, recorderProvider);
  }

  public static UserInstructionManager provideMetrics(BackendModule module,
      dagger.Lazy<DefaultUserInstructionManager> hatsProvider,
      dagger.Lazy<SimulatedUserInstructionManager> recorderProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.chooseProfileSource(hatsProvider, recorderProvider));
  }
}
