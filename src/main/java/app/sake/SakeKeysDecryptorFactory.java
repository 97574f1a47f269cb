package app.sake;

import ej.d_2;

import ik.a_2;

/**
 * Each get() wraps the provider's current PayloadDecryptor in a new SakeKeysDecryptor, whose
 * constructor is package-private.
 */
public final class SakeKeysDecryptorFactory implements d_2<SakeKeysDecryptor> {
  private final a_2<PayloadDecryptor> decryptorProvider;

  public SakeKeysDecryptorFactory(a_2<PayloadDecryptor> decryptorProvider) {
    this.decryptorProvider = decryptorProvider;
  }

  @Override
  public SakeKeysDecryptor get() {
    return newInstance(decryptorProvider.get());
  }

  public static SakeKeysDecryptorFactory create(a_2<PayloadDecryptor> decryptorProvider) {
    return new SakeKeysDecryptorFactory(decryptorProvider);
  }

  public static SakeKeysDecryptor newInstance(PayloadDecryptor decryptor) {
    return new SakeKeysDecryptor(decryptor);
  }
}
