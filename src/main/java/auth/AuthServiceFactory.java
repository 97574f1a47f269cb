/*
 * Builds DefaultAuthService objects for dependency injection. The factory keeps four providers
 * and, on each get, takes one value from each and passes them in constructor order to newInstance.
 * create wraps given providers in a new factory, and newInstance builds the service from values
 * that are already resolved.
 */
package auth;

import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.appstatus.UserCacheCleaner;

public final class AuthServiceFactory implements Factory<DefaultAuthService> {
  private final Provider<MasAuthenticator> authenticatorProvider;

  private final Provider<TypedRepository> userRepositoryProvider;

  private final Provider<KeyedRepository> countryRepositoryProvider;

  /**
   * The provider named navigatorProvider supplies the UserCacheCleaner that the service keeps as
   * userCacheCleaner.
   */
  private final Provider<UserCacheCleaner> navigatorProvider;

  public AuthServiceFactory(Provider<MasAuthenticator> authenticatorProvider,
      Provider<TypedRepository> userRepositoryProvider,
      Provider<KeyedRepository> countryRepositoryProvider,
      Provider<UserCacheCleaner> navigatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DefaultAuthService get() {
    // Each call resolves all four providers again and constructs a new service, so nothing is
    // cached here; whether calls share one instance depends on the providers or the caller.
    return newInstance(authenticatorProvider.get(), userRepositoryProvider.get(), countryRepositoryProvider.get(), navigatorProvider.get());
  }

  public static AuthServiceFactory create(Provider<MasAuthenticator> authenticatorProvider,
      Provider<TypedRepository> userRepositoryProvider,
      Provider<KeyedRepository> countryRepositoryProvider,
      Provider<UserCacheCleaner> navigatorProvider) {
    return new AuthServiceFactory(authenticatorProvider, userRepositoryProvider, countryRepositoryProvider, navigatorProvider);
  }

  public static DefaultAuthService newInstance(MasAuthenticator authenticator,
      TypedRepository userRepository, KeyedRepository countryRepository,
      UserCacheCleaner navigator) {
    // Arguments follow the constructor's order: authenticator, user repository, country
    // repository, cache cleaner.
    return new DefaultAuthService(authenticator, userRepository, countryRepository, navigator);
  }
}
