/*
 * Dagger factory that supplies a ChallengeHandler by converting a PublicKeyExchanger through a
 * PublicKeyExchangeMapper. The mapper is held directly and reused for every call, while the
 * exchanger provider is resolved anew on each get().
 */
package app.crypto2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.controlpoint.PublicKeyExchanger;
import app.pairing.challenge.ChallengeHandler;

public final class KeyProviderFactory implements Factory<ChallengeHandler> {
  /**
   * Held as an instance, not as a Provider, so the same mapper serves every get() call.
   */
  private final PublicKeyExchangeMapper keyService;

  private final Provider<PublicKeyExchanger> sourceProvider;

  public KeyProviderFactory(PublicKeyExchangeMapper keyService,
      Provider<PublicKeyExchanger> sourceProvider) {
    this.keyService = keyService;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ChallengeHandler get() {
    return newInstance(keyService, sourceProvider.get());
  }

  public static KeyProviderFactory create(PublicKeyExchangeMapper keyService,
      Provider<PublicKeyExchanger> sourceProvider) {
    return new KeyProviderFactory(keyService, sourceProvider);
  }

  /**
   * The exchanger is converted by the mapper first; that result goes to Preconditions.f, whose return value
   * is the handler.
   */
  public static ChallengeHandler newInstance(PublicKeyExchangeMapper keyService,
      PublicKeyExchanger source) {
    // checkNotNullFromProvides throws a NullPointerException if the mapper returns null; otherwise
    // the mapped result is returned unchanged.
    return Preconditions.checkNotNullFromProvides(keyService.toPublicKeyExchangeApi(source));
  }
}
