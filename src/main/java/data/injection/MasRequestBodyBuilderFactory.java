/*
 * Maps the MasRequestBodyBuilder interface to MasRequestBodyBuilderImpl by passing the
 * implementation from its provider into NetworkModule.bindRequestBodyBuilder and returning the
 * module's result.
 */
package data.injection;

import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasRequestBodyBuilderFactory implements Factory<MasRequestBodyBuilder> {
  private final NetworkModule module;

  private final Provider<MasRequestBodyBuilderImpl> masRequestBodyBuilderImplProvider;

  public MasRequestBodyBuilderFactory(
      NetworkModule module, Provider<MasRequestBodyBuilderImpl> masRequestBodyBuilderImplProvider) {
    this.module = module;
    this.masRequestBodyBuilderImplProvider = masRequestBodyBuilderImplProvider;
  }

  public static MasRequestBodyBuilderFactory create(
      NetworkModule module, Provider<MasRequestBodyBuilderImpl> masRequestBodyBuilderImplProvider) {
    return new MasRequestBodyBuilderFactory(module, masRequestBodyBuilderImplProvider);
  }

  public static MasRequestBodyBuilder provide(
      NetworkModule module, MasRequestBodyBuilderImpl masRequestBodyBuilderImpl) {
    // The module method decides which object consumers receive; if it returns null,
    // checkNotNullFromProvides throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        module.bindRequestBodyBuilder(masRequestBodyBuilderImpl));
  }

  @Override
  public MasRequestBodyBuilder get() {
    // This factory does no caching, so whether callers share one builder depends on the scope of
    // the implementation provider.
    return provide(module, masRequestBodyBuilderImplProvider.get());
  }
}
