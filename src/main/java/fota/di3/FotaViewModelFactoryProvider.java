package fota.di3;

import androidx.lifecycle.f0_2;

import app.signin.FotaUploadPresenter;

/**
 * Gets the f0_2 from the module, built from a FotaUploadPresenter read from the provider at each
 * get call.
 */
public final class FotaViewModelFactoryProvider implements ej.d_2<f0_2> {
  private final FotaUiModule module;

  private final ik.a_2<FotaUploadPresenter> factoryProvider;

  public FotaViewModelFactoryProvider(FotaUiModule module,
      ik.a_2<FotaUploadPresenter> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public f0_2 get() {
    return provideViewModelFactory(module, factoryProvider.get());
  }

  public static FotaViewModelFactoryProvider create(FotaUiModule module,
      ik.a_2<FotaUploadPresenter> factoryProvider) {
    return new FotaViewModelFactoryProvider(module, factoryProvider);
  }

  public static f0_2 provideViewModelFactory(FotaUiModule instance,
      FotaUploadPresenter factory) {
    return ej.g_2.f(instance.provideViewModel(factory));
  }
}
