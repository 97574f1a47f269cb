/*
 * Dagger factory that assembles a SakeKeysManager from five providers: the network and storage
 * repositories, the SakeKeysDecryptor, and the Base64 encoder and decoder. get() resolves every
 * provider on each call, so each call constructs a separate manager. Each construction also
 * reinstalls the static SecureRepository logger.
 */
package app.sake;

import com.pririrex.securerepositories.NetworkSecureRepository;
import com.pririrex.securerepositories.StorageSecureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Base64;

public final class SakeKeysManagerFactory implements Factory<SakeKeysManager> {
  private final Provider<NetworkSecureRepository> networkRepositoryProvider;

  private final Provider<StorageSecureRepository> storageRepositoryProvider;

  private final Provider<SakeKeysDecryptor> decryptorProvider;

  /**
   * The encoder's output must be readable by the decoder, because the manager writes stored keys
   * with one and reads them back with the other.
   */
  private final Provider<Base64.Encoder> encoderProvider;

  private final Provider<Base64.Decoder> decoderProvider;

  public SakeKeysManagerFactory(Provider<NetworkSecureRepository> networkRepositoryProvider,
      Provider<StorageSecureRepository> storageRepositoryProvider,
      Provider<SakeKeysDecryptor> decryptorProvider, Provider<Base64.Encoder> encoderProvider,
      Provider<Base64.Decoder> decoderProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.decryptorProvider = decryptorProvider;
    this.encoderProvider = encoderProvider;
    this.decoderProvider = decoderProvider;
  }

  @Override
  public SakeKeysManager get() {
    // Providers are asked for instances only here; create() and the constructor resolve nothing.
    return newInstance(networkRepositoryProvider.get(), storageRepositoryProvider.get(), decryptorProvider.get(), encoderProvider.get(), decoderProvider.get());
  }

  public static SakeKeysManagerFactory create(
      Provider<NetworkSecureRepository> networkRepositoryProvider,
      Provider<StorageSecureRepository> storageRepositoryProvider,
      Provider<SakeKeysDecryptor> decryptorProvider, Provider<Base64.Encoder> encoderProvider,
      Provider<Base64.Decoder> decoderProvider) {
    return new SakeKeysManagerFactory(networkRepositoryProvider, storageRepositoryProvider, decryptorProvider, encoderProvider, decoderProvider);
  }

  public static SakeKeysManager newInstance(NetworkSecureRepository networkRepository,
      StorageSecureRepository storageRepository, SakeKeysDecryptor decryptor, Base64.Encoder encoder,
      Base64.Decoder decoder) {
    // Being in the same package as SakeKeysManager lets this call its package-private constructor.
    return new SakeKeysManager(networkRepository, storageRepository, decryptor, encoder, decoder);
  }
}
