package fota.di3;

import androidx.lifecycle.ViewModelProvider;


import app.signin.FotaUploadPresenter;

/**
 * Gets the ViewModelProvider.Factory from the module, built from a FotaUploadPresenter read from the provider at each
 * get call.
 */
public final class FotaViewModelFactoryProvider implements dagger.internal.Factory<ViewModelProvider.Factory> {
  private final FotaUiModule module;

  private final javax.inject.Provider<FotaUploadPresenter> factoryProvider;

  public FotaViewModelFactoryProvider(FotaUiModule module,
      javax.inject.Provider<FotaUploadPresenter> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, factoryProvider.get());
  }

  public static FotaViewModelFactoryProvider create(FotaUiModule module,
      javax.inject.Provider<FotaUploadPresenter> factoryProvider) {
    return new FotaViewModelFactoryProvider(module, factoryProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(FotaUiModule instance,
      FotaUploadPresenter factory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModel(factory));
  }
}
