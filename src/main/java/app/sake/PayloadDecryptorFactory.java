/*
 * Dagger factory for PayloadDecryptor: get() resolves the KeyManager and DigestProvider providers
 * on every call and passes them to newInstance, so each call produces a new decryptor.
 */
package app.sake;

import dagger.internal.Factory;

import javax.inject.Provider;

import crypto2.DigestProvider;
import crypto2.KeyManager;

public final class PayloadDecryptorFactory implements Factory<PayloadDecryptor> {
  private final Provider<KeyManager> cipherProvider;

  private final Provider<DigestProvider> digestProvider;

  public PayloadDecryptorFactory(Provider<KeyManager> cipherProvider,
      Provider<DigestProvider> digestProvider) {
    this.cipherProvider = cipherProvider;
    this.digestProvider = digestProvider;
  }

  @Override
  public PayloadDecryptor get() {
    return newInstance(cipherProvider.get(), digestProvider.get());
  }

  public static PayloadDecryptorFactory create(Provider<KeyManager> cipherProvider,
      Provider<DigestProvider> digestProvider) {
    return new PayloadDecryptorFactory(cipherProvider, digestProvider);
  }

  public static PayloadDecryptor newInstance(KeyManager cipherProvider,
      DigestProvider digestProvider) {
    // Sharing the package lets this call reach the package-private PayloadDecryptor constructor.
    return new PayloadDecryptor(cipherProvider, digestProvider);
  }
}
