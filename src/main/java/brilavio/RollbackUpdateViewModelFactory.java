/*
 * Builds a RollbackUpdateViewModel around an AlarmHandler, taken directly by provide or from the
 * provider by get.
 */
package brilavio;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * RollbackUpdateViewModel Factory
 */
public final class RollbackUpdateViewModelFactory implements Factory<RollbackUpdateViewModel> {

  private final Provider<AlarmHandler> provider;

  public RollbackUpdateViewModelFactory(Provider<AlarmHandler> provider) {
    this.provider = provider;
  }

  public static RollbackUpdateViewModelFactory create(Provider<AlarmHandler> provider) {
    return new RollbackUpdateViewModelFactory(provider);
  }

  public static RollbackUpdateViewModel provide(AlarmHandler alarmHandler) {
    return new RollbackUpdateViewModel(alarmHandler);
  }

  @Override
  public RollbackUpdateViewModel get() {
    // The provider is queried on each call, and a new view model is built each time.
    return provide(provider.get());
  }
}
