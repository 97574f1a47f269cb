package app.ui.injection;

import android.content.Context;

import ej.d_2;
import ik.a_2;

/**
 * Produces a CheckPumpBeforeInstallSubcomponentImpl around the Context that contextProvider
 * returns at get() time.
 */
public final class ContextDependentFactory implements d_2<CheckPumpBeforeInstallSubcomponentImpl> {
  private final a_2<Context> contextProvider;

  public ContextDependentFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckPumpBeforeInstallSubcomponentImpl get() {
    // A new instance is created on every call. Nothing is cached here.
    return provideDependency(contextProvider.get());
  }

  public static CheckPumpBeforeInstallSubcomponentImpl provideDependency(Context contextProvider) {
    return new CheckPumpBeforeInstallSubcomponentImpl(contextProvider);
  }

  public static ContextDependentFactory create(a_2<Context> contextProvider) {
    return new ContextDependentFactory(contextProvider);
  }
}
