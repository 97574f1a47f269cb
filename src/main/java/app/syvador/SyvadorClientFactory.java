/*
 * Dagger factory that wires six collaborators into a PublicApiMetadataSource: a MasRequestFactory,
 * a MasRequestExecutor, a response-to-string transformer, a zip extractor, a signature-validation
 * transformer and a JSON parser. create() only stores the providers, and get() resolves them and
 * passes them through newInstance, whose parameter order must match the PublicApiMetadataSource
 * constructor.
 */
package app.syvador;

import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;

import app.metadata.JsonMetadataParser;
import app.metadata.MetadataSignatureValidationTransformer;
import app.metadata.MetadataZipExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyvadorClientFactory implements Factory<PublicApiMetadataSource> {
  /**
   * Supplies the MasRequestFactory, the same type that SessionFactory produces.
   */
  private final Provider<MasRequestFactory> sessionProvider;

  private final Provider<MasRequestExecutor> executorProvider;

  private final Provider<MasResponseToStringTransformer> transformerProvider;

  /**
   * Field names do not follow their types: builderProvider yields the MetadataZipExtractor,
   * responseProvider the signature-validation transformer and serviceProvider the
   * JsonMetadataParser.
   */
  private final Provider<MetadataZipExtractor> builderProvider;

  private final Provider<MetadataSignatureValidationTransformer> responseProvider;

  private final Provider<JsonMetadataParser> serviceProvider;

  public SyvadorClientFactory(Provider<MasRequestFactory> sessionProvider,
      Provider<MasRequestExecutor> executorProvider,
      Provider<MasResponseToStringTransformer> transformerProvider,
      Provider<MetadataZipExtractor> builderProvider,
      Provider<MetadataSignatureValidationTransformer> responseProvider,
      Provider<JsonMetadataParser> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
    this.transformerProvider = transformerProvider;
    this.builderProvider = builderProvider;
    this.responseProvider = responseProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PublicApiMetadataSource get() {
    // All six providers are resolved on every call, and each PublicApiMetadataSource is constructed
    // separately.
    return newInstance(sessionProvider.get(), executorProvider.get(), transformerProvider.get(), builderProvider.get(), responseProvider.get(), serviceProvider.get());
  }

  public static SyvadorClientFactory create(Provider<MasRequestFactory> sessionProvider,
      Provider<MasRequestExecutor> executorProvider,
      Provider<MasResponseToStringTransformer> transformerProvider,
      Provider<MetadataZipExtractor> builderProvider,
      Provider<MetadataSignatureValidationTransformer> responseProvider,
      Provider<JsonMetadataParser> serviceProvider) {
    return new SyvadorClientFactory(sessionProvider, executorProvider, transformerProvider, builderProvider, responseProvider, serviceProvider);
  }

  public static PublicApiMetadataSource newInstance(MasRequestFactory requestBuilder,
      MasRequestExecutor executor, MasResponseToStringTransformer transformer,
      MetadataZipExtractor builder, MetadataSignatureValidationTransformer responseTransformer,
      JsonMetadataParser parser) {
    // All six arguments go to the constructor in the order received; nothing is validated or
    // cached here.
    return new PublicApiMetadataSource(requestBuilder, executor, transformer, builder, responseTransformer, parser);
  }
}
