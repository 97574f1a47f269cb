package fota.di3;

import android.content.Context;

import com.pririrex.minimed.ui.fota.main.MainActivity;

/**
 * Gets the Context from the module, using the MainActivity supplied at each get call.
 */
public final class FotaContextFactory implements ej.d_2<Context> {
  private final FotaUiModule module;

  private final ik.a_2<MainActivity> activityProvider;

  public FotaContextFactory(FotaUiModule module, ik.a_2<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, activityProvider.get());
  }

  public static FotaContextFactory create(FotaUiModule module,
      ik.a_2<MainActivity> activityProvider) {
    return new FotaContextFactory(module, activityProvider);
  }

  public static Context provideContext(FotaUiModule instance, MainActivity activity) {
    return ej.g_2.f(instance.provideContext(activity));
  }
}
