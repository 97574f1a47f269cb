/*
 * Obtains the UpdateMetadataSource from NetworkModule.provideMasPublicApi. That method receives
 * two Lazy handles, one for the public API metadata source and one for the stub source, instead of
 * built instances.
 */
package data.injection;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.syvador.PublicApiMetadataSource;
import app.syvador.StubMetadataSource;
import app.syvador.UpdateMetadataSource;

public final class RepositoryProviderFactory implements Factory<UpdateMetadataSource> {
  private final NetworkModule module;

  private final Provider<PublicApiMetadataSource> publicApiMetadataSourceProvider;

  private final Provider<StubMetadataSource> stubMetadataSourceProvider;

  public RepositoryProviderFactory(
      NetworkModule module,
      Provider<PublicApiMetadataSource> publicApiMetadataSourceProvider,
      Provider<StubMetadataSource> stubMetadataSourceProvider) {
    this.module = module;
    this.publicApiMetadataSourceProvider = publicApiMetadataSourceProvider;
    this.stubMetadataSourceProvider = stubMetadataSourceProvider;
  }

  public static RepositoryProviderFactory create(
      NetworkModule module,
      Provider<PublicApiMetadataSource> publicApiMetadataSourceProvider,
      Provider<StubMetadataSource> stubMetadataSourceProvider) {
    return new RepositoryProviderFactory(module, publicApiMetadataSourceProvider,
        stubMetadataSourceProvider);
  }

  public static UpdateMetadataSource provide(
      NetworkModule module,
      Lazy<PublicApiMetadataSource> publicApi,
      Lazy<StubMetadataSource> stubMetadataSource) {
    // Because the module gets Lazy values, it can obtain one source without ever constructing the
    // other.
    return Preconditions.checkNotNullFromProvides(
        module.provideMasPublicApi(publicApi, stubMetadataSource));
  }

  @Override
  public UpdateMetadataSource get() {
    // DoubleCheck.lazy defers each provider until the module calls get on the Lazy, then returns
    // the same instance on later calls. Fresh Lazy wrappers are made on every factory call, so
    // that memoization lasts only for one provided source.
    return provide(
        module,
            DoubleCheck.lazy(publicApiMetadataSourceProvider),
            DoubleCheck.lazy(stubMetadataSourceProvider));
  }
}
