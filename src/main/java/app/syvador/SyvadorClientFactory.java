package app.syvador;

import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;

import app.metadata.JsonMetadataParser;
import app.metadata.MetadataSignatureValidationTransformer;
import app.metadata.MetadataZipExtractor;

import ej.d_2;

import ik.a_2;

/**
 * Field names don't follow their types: sessionProvider yields MasRequestFactory, builderProvider
 * the zip extractor, responseProvider the signature-validation transformer, serviceProvider the
 * JSON parser.
 */
public final class SyvadorClientFactory implements d_2<PublicApiImpl2> {
  private final a_2<MasRequestFactory> sessionProvider;

  private final a_2<MasRequestExecutor> executorProvider;

  private final a_2<MasResponseToStringTransformer> transformerProvider;

  private final a_2<MetadataZipExtractor> builderProvider;

  private final a_2<MetadataSignatureValidationTransformer> responseProvider;

  private final a_2<JsonMetadataParser> serviceProvider;

  public SyvadorClientFactory(a_2<MasRequestFactory> sessionProvider,
      a_2<MasRequestExecutor> executorProvider,
      a_2<MasResponseToStringTransformer> transformerProvider,
      a_2<MetadataZipExtractor> builderProvider,
      a_2<MetadataSignatureValidationTransformer> responseProvider,
      a_2<JsonMetadataParser> serviceProvider) {
    this.sessionProvider = sessionProvider;
    this.executorProvider = executorProvider;
    this.transformerProvider = transformerProvider;
    this.builderProvider = builderProvider;
    this.responseProvider = responseProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PublicApiImpl2 get() {
    // All six providers are resolved on every call, and each PublicApiImpl2 is constructed
    // separately.
    return newInstance(sessionProvider.get(), executorProvider.get(), transformerProvider.get(), builderProvider.get(), responseProvider.get(), serviceProvider.get());
  }

  public static SyvadorClientFactory create(a_2<MasRequestFactory> sessionProvider,
      a_2<MasRequestExecutor> executorProvider,
      a_2<MasResponseToStringTransformer> transformerProvider,
      a_2<MetadataZipExtractor> builderProvider,
      a_2<MetadataSignatureValidationTransformer> responseProvider,
      a_2<JsonMetadataParser> serviceProvider) {
    return new SyvadorClientFactory(sessionProvider, executorProvider, transformerProvider, builderProvider, responseProvider, serviceProvider);
  }

  /**
   * All six parameter types differ, so misordered arguments fail to compile instead of being
   * silently swapped.
   */
  public static PublicApiImpl2 newInstance(MasRequestFactory requestBuilder,
      MasRequestExecutor executor, MasResponseToStringTransformer transformer,
      MetadataZipExtractor builder, MetadataSignatureValidationTransformer responseTransformer,
      JsonMetadataParser parser) {
    return new PublicApiImpl2(requestBuilder, executor, transformer, builder, responseTransformer, parser);
  }
}
