/*
 * Supplies a CheckPumpBeforeInstallSubcomponentImpl built from a Context. The Context is pulled
 * from the stored provider at each get() and passed to provideDependency.
 */
package app.ui.injection;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextDependentFactory implements Factory<CheckPumpBeforeInstallSubcomponentImpl> {
  private final Provider<Context> contextProvider;

  public ContextDependentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckPumpBeforeInstallSubcomponentImpl get() {
    return provideDependency(contextProvider.get());
  }

  /**
   * Each call constructs a new instance, and nothing is cached in this class.
   */
  public static CheckPumpBeforeInstallSubcomponentImpl provideDependency(Context contextProvider) {
    return new CheckPumpBeforeInstallSubcomponentImpl(contextProvider);
  }

  public static ContextDependentFactory create(Provider<Context> contextProvider) {
    return new ContextDependentFactory(contextProvider);
  }
}
