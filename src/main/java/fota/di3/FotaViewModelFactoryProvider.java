/*
 * Dagger factory whose result is a ViewModelProvider.Factory produced by the FotaUiModule.
 */
package fota.di3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

/**
 * Gets the ViewModelProvider.Factory from the module, built from the map of view model creators read from the provider at each
 * get call.
 */
public final class FotaViewModelFactoryProvider implements dagger.internal.Factory<ViewModelProvider.Factory> {
  private final FotaUiModule module;

  /**
   * The map's values are providers rather than instances, so reading the map does not build any
   * ViewModel; when they are built is left to the factory the module returns.
   */
  private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> factoryProvider;

  public FotaViewModelFactoryProvider(FotaUiModule module,
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The map is fetched again on each call and nothing is cached, so every get asks the module
    // for a new factory.
    return provideViewModelFactory(module, factoryProvider.get());
  }

  public static FotaViewModelFactoryProvider create(FotaUiModule module,
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> factoryProvider) {
    return new FotaViewModelFactoryProvider(module, factoryProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(FotaUiModule instance,
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> factory) {
    // If provideViewModelFactory returns null, checkNotNullFromProvides throws a
    // NullPointerException instead of returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(factory));
  }
}
