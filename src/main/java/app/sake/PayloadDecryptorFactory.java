package app.sake;

import ej.d_2;

import ik.a_2;

import crypto2.DigestProvider;
import crypto2.KeyManager;

/**
 * Each get() resolves both providers into a new PayloadDecryptor; the decryptor's constructor is
 * package-private, so this is the public route.
 */
public final class PayloadDecryptorFactory implements d_2<PayloadDecryptor> {
  private final a_2<KeyManager> cipherProvider;

  private final a_2<DigestProvider> digestProvider;

  public PayloadDecryptorFactory(a_2<KeyManager> cipherProvider,
      a_2<DigestProvider> digestProvider) {
    this.cipherProvider = cipherProvider;
    this.digestProvider = digestProvider;
  }

  @Override
  public PayloadDecryptor get() {
    return newInstance(cipherProvider.get(), digestProvider.get());
  }

  public static PayloadDecryptorFactory create(a_2<KeyManager> cipherProvider,
      a_2<DigestProvider> digestProvider) {
    return new PayloadDecryptorFactory(cipherProvider, digestProvider);
  }

  public static PayloadDecryptor newInstance(KeyManager cipherProvider,
      DigestProvider digestProvider) {
    return new PayloadDecryptor(cipherProvider, digestProvider);
  }
}
