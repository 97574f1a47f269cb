/*
 * Dagger factory that builds an InternetConnectionCheckerImpl. Each get call asks the injected
 * provider for a NetworkStateProvider, and create wraps such a provider. newInstance calls the
 * package-private constructor directly.
 */
package app.syvador.periodic;

import dagger.internal.Factory;

import javax.inject.Provider;

import network2.NetworkStateProvider;

public final class InternetConnectionCheckerFactory implements Factory<InternetConnectionCheckerImpl> {
  private final Provider<NetworkStateProvider> sourceProvider;

  public InternetConnectionCheckerFactory(Provider<NetworkStateProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public InternetConnectionCheckerImpl get() {
    // Each call constructs a new checker, and each new checker subscribes to the provider's
    // observe stream again.
    return newInstance(sourceProvider.get());
  }

  public static InternetConnectionCheckerFactory create(
      Provider<NetworkStateProvider> sourceProvider) {
    return new InternetConnectionCheckerFactory(sourceProvider);
  }

  /** Proxies {@link InternetConnectionCheckerImpl#InternetConnectionCheckerImpl}. */
  public static InternetConnectionCheckerImpl newInstance(NetworkStateProvider source) {
    return new InternetConnectionCheckerImpl(source);
  }
}
