package app.crypto2;

import ej.d_2;
import ej.g_2;

import ik.a_2;

import app.controlpoint.PublicKeyExchanger;
import app.pairing.challenge.ChallengeHandler;

/**
 * keyService is held directly, not through a provider, so every handler built here uses the same
 * mapper instance.
 */
public final class KeyProviderFactory implements d_2<ChallengeHandler> {
  private final PublicKeyExchangeMapper keyService;

  private final a_2<PublicKeyExchanger> sourceProvider;

  public KeyProviderFactory(PublicKeyExchangeMapper keyService,
      a_2<PublicKeyExchanger> sourceProvider) {
    this.keyService = keyService;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ChallengeHandler get() {
    return newInstance(keyService, sourceProvider.get());
  }

  public static KeyProviderFactory create(PublicKeyExchangeMapper keyService,
      a_2<PublicKeyExchanger> sourceProvider) {
    return new KeyProviderFactory(keyService, sourceProvider);
  }

  /**
   * The exchanger is converted by the mapper first; that result goes to g_2.f, whose return value
   * is the handler.
   */
  public static ChallengeHandler newInstance(PublicKeyExchangeMapper keyService,
      PublicKeyExchanger source) {
    return g_2.f(keyService.toPublicKeyExchangeApi(source));
  }
}
