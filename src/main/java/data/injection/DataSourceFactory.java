/*
 * Assembles a MetadataSignatureValidationTransformer through
 * NetworkModule.provideMetadataSignatureValidator from four collaborators: a Base64Decoder, a
 * KeyManager, a CryptoFactory and ParametersForTesting. Each get resolves every provider in field
 * order and forwards the values unchanged, and the module's result is null-checked before it is
 * returned.
 */
package data.injection;

import app.pump.settings.Base64Decoder;

import com.pririrex.minimed.data.ParametersForTesting;

import app.singleton.CryptoFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import crypto2.KeyManager;

import app.metadata.MetadataSignatureValidationTransformer;

public final class DataSourceFactory implements Factory<MetadataSignatureValidationTransformer> {
  private final NetworkModule module;

  /**
   * This is the app.pump.settings.Base64Decoder type, not the java.util.Base64.Decoder that other
   * factories in this package supply.
   */
  private final Provider<Base64Decoder> base64DecoderProvider;

  private final Provider<KeyManager> keyManagerProvider;

  private final Provider<CryptoFactory> cryptoFactoryProvider;

  private final Provider<ParametersForTesting> parametersProvider;

  public DataSourceFactory(
      NetworkModule module,
      Provider<Base64Decoder> base64DecoderProvider,
      Provider<KeyManager> keyManagerProvider,
      Provider<CryptoFactory> cryptoFactoryProvider,
      Provider<ParametersForTesting> parametersProvider) {
    this.module = module;
    this.base64DecoderProvider = base64DecoderProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.cryptoFactoryProvider = cryptoFactoryProvider;
    this.parametersProvider = parametersProvider;
  }

  public static DataSourceFactory create(
      NetworkModule module,
      Provider<Base64Decoder> base64DecoderProvider,
      Provider<KeyManager> keyManagerProvider,
      Provider<CryptoFactory> cryptoFactoryProvider,
      Provider<ParametersForTesting> parametersProvider) {
    return new DataSourceFactory(
        module, base64DecoderProvider, keyManagerProvider, cryptoFactoryProvider,
        parametersProvider);
  }

  public static MetadataSignatureValidationTransformer provide(
      NetworkModule module,
      Base64Decoder base64Decoder,
      KeyManager keyManager,
      CryptoFactory cryptoFactory,
      ParametersForTesting parameters) {
    // The arguments are forwarded positionally, so adding a dependency to the module method means
    // changing the fields, create, provide and get together.
    return Preconditions.checkNotNullFromProvides(
        module.provideMetadataSignatureValidator(
            base64Decoder,
            keyManager,
            cryptoFactory,
            parameters));
  }

  @Override
  public MetadataSignatureValidationTransformer get() {
    // All four dependencies are resolved on every call before the module runs, whether or not the
    // module uses each of them.
    return provide(
        module,
        base64DecoderProvider.get(),
        keyManagerProvider.get(),
        cryptoFactoryProvider.get(),
        parametersProvider.get());
  }
}
