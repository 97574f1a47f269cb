/*
 * Supplies network and metadata objects for injection. Most bind methods just return an
 * implementation as its interface. The metadata pieces choose between implementations: the
 * signature validator by testing parameters when it is provided, and the metadata source by the
 * constructor flag. The sources come in Lazy wrappers, so only the chosen one is created.
 */
package data.injection

import app.metadata.FakeMetadataSignatureValidationTransformer
import app.metadata.MetadataSignatureValidationTransformer
import app.syvador.PublicApiMetadataSource
import app.syvador.StubMetadataSource
import app.syvador.UpdateMetadataSource
import app.pump.settings.Base64Decoder
import app.singleton.CryptoFactory
import dagger.Lazy as LazyInstance
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl
import crypto2.KeyManager
import java.util.Base64

class NetworkModule(
    private val testingEnabled: Boolean
) {

    /**
     * This is the standard decoder, not the URL-safe one; it rejects characters outside the basic
     * Base64 alphabet with IllegalArgumentException.
     */
    fun provideBase64Decoder(): Base64.Decoder {
        return Base64.getDecoder()
    }

    fun bindRequestExecutor(executor: MasRequestExecutorImpl): MasRequestExecutor {
        return executor
    }

    fun provideKeyManager(decoder: Base64.Decoder): KeyManager {
        return KeyManager(decoder)
    }

    fun bindRequestBodyBuilder(builder: MasRequestBodyBuilderImpl): MasRequestBodyBuilder {
        return builder
    }

    @JvmName("provideMetadataSignatureValidator")
    internal fun provideMetadataSignatureValidator(
        base64: Base64Decoder,
        keyFactory: KeyManager,
        signatureFactory: CryptoFactory,
        parametersForTesting: ParametersForTesting
    ): MetadataSignatureValidationTransformer {
        // When this flag is true, the validator also receives the configured signature key;
        // otherwise the Fake class is built with the decoder and factories only.
        return if (parametersForTesting.fotaParametersForTesting.performMetadataResponseSignatureValidation)
        {
            MetadataSignatureValidationTransformer(parametersForTesting.fotaParametersForTesting.metadataResponseSignatureKey,base64, keyFactory, signatureFactory)
        }
        else
        {
            FakeMetadataSignatureValidationTransformer(base64, keyFactory, signatureFactory)
        }
    }

    @JvmName("provideMasPublicApi")
    internal fun provideMasPublicApi(
        lazyPublicApi: LazyInstance<PublicApiMetadataSource>,
        lazySimulatedPublicApi: LazyInstance<StubMetadataSource>
    ): UpdateMetadataSource
    {
        // Only the chosen Lazy has get called, so this method never creates the other source;
        // testingEnabled is fixed when the module is constructed.
        return if (testingEnabled) lazySimulatedPublicApi.get() else lazyPublicApi.get()
    }

    fun provideMasResponseTransformer(): MasResponseToStringTransformer
    {
        return MasResponseToStringTransformer()
    }

}
