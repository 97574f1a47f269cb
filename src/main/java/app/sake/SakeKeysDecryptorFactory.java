/*
 * Dagger factory that builds a new SakeKeysDecryptor on every get(), resolving the
 * PayloadDecryptor provider each time; create() only stores the provider.
 */
package app.sake;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SakeKeysDecryptorFactory implements Factory<SakeKeysDecryptor> {
  private final Provider<PayloadDecryptor> decryptorProvider;

  public SakeKeysDecryptorFactory(Provider<PayloadDecryptor> decryptorProvider) {
    this.decryptorProvider = decryptorProvider;
  }

  @Override
  public SakeKeysDecryptor get() {
    return newInstance(decryptorProvider.get());
  }

  public static SakeKeysDecryptorFactory create(Provider<PayloadDecryptor> decryptorProvider) {
    return new SakeKeysDecryptorFactory(decryptorProvider);
  }

  public static SakeKeysDecryptor newInstance(PayloadDecryptor decryptor) {
    // Reaches the package-private constructor, which is only possible from this package.
    return new SakeKeysDecryptor(decryptor);
  }
}
