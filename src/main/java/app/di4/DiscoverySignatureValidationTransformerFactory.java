/*
 * Assembles the discovery signature transformer from four inputs: a Base64 decoder, the testing
 * parameters, a KeyManager and a DigestProvider. Each get() pulls one value from every provider,
 * in that order, and passes them to SyvaDorModule.createDiscoverySignatureTransformer. A null
 * result throws a NullPointerException. The static provide method lets callers that already hold
 * the four values build the transformer without any providers.
 */
package app.di4;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.converters.DiscoverySignatureValidationTransformer;
import crypto2.DigestProvider;
import crypto2.KeyManager;

import java.util.Base64;

/**
 * Builds the discovery signature transformer. The choice between the real and fake transformer,
 * and the key string, is made inside SyvaDorModule from the testing parameters.
 */
public final class DiscoverySignatureValidationTransformerFactory implements dagger.internal.Factory<DiscoverySignatureValidationTransformer> {
    /**
     * The providers are read only inside get(), never in the constructor, so values are resolved
     * when a transformer is requested, not when the factory is built.
     */
    private final javax.inject.Provider<Base64.Decoder> decoderProvider;
    private final javax.inject.Provider<ParametersForTesting> testingProvider;
    private final javax.inject.Provider<KeyManager> signatureKeyProvider;
    private final javax.inject.Provider<DigestProvider> signatureConfigProvider;

    public DiscoverySignatureValidationTransformerFactory(javax.inject.Provider<Base64.Decoder> decoderProvider,
                                                          javax.inject.Provider<ParametersForTesting> testingProvider,
                                                          javax.inject.Provider<KeyManager> signatureKeyProvider,
                                                          javax.inject.Provider<DigestProvider> signatureConfigProvider) {
        this.decoderProvider = decoderProvider;
        this.testingProvider = testingProvider;
        this.signatureKeyProvider = signatureKeyProvider;
        this.signatureConfigProvider = signatureConfigProvider;
    }

    public static DiscoverySignatureValidationTransformerFactory create(javax.inject.Provider<Base64.Decoder> decoderProvider,
                                                                        javax.inject.Provider<ParametersForTesting> testingProvider,
                                                                        javax.inject.Provider<KeyManager> signatureKeyProvider,
                                                                        javax.inject.Provider<DigestProvider> signatureConfigProvider) {
        return new DiscoverySignatureValidationTransformerFactory(decoderProvider, testingProvider, signatureKeyProvider, signatureConfigProvider);
    }

    /**
     * Example: if validation is switched off in the parameters, the module returns the fake
     * transformer built from decoder, signatureKey and signatureConfig alone, and the key string
     * is never read.
     */
    public static DiscoverySignatureValidationTransformer provideDiscoverySignatureValidationTransformer(final Base64.Decoder decoder,
                                                                                                         final ParametersForTesting testing,
                                                                                                         final KeyManager signatureKey,
                                                                                                         final DigestProvider signatureConfig) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                SyvaDorModule.createDiscoverySignatureTransformer(decoder, testing, signatureKey, signatureConfig));

    }

    @Override
    public DiscoverySignatureValidationTransformer get(){
        // Provider order here matches the parameter order of the static method, and each provider
        // is asked once per get() call.
        return provideDiscoverySignatureValidationTransformer(this.decoderProvider.get(),
                                                              this.testingProvider.get(),
                                                              this.signatureKeyProvider.get(),
                                                              this.signatureConfigProvider.get());
    }
}
