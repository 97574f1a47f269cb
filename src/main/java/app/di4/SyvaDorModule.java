/*
 * Builds the objects that talk to the SyvaDor and MAS backends, reading switches from
 * ParametersForTesting. Most methods are identity bindings that return an implementation as its
 * interface. The create methods construct new objects and use the parameters to pick the discovery
 * signature transformer, the entry point and the certificate pinning setting. The MAS initializer
 * and the public API endpoint builder both go through resolveEntryPoint, so the same parameters
 * give both the same entry point. The class is final, has only static methods and holds no state.
 */
package app.di4;

import android.content.Context;

import app.testing.TlsCertificateLookup;
import app.testing.TlsCertificateStore;
import app.text.TextUtils2;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.SyvaDorApiImpl;
import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilder;
import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilderImpl;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.syvador.api.PublicApiEndpointBuilder;
import com.pririrex.minimed.data.syvador.api.PublicApiEndpointBuilderImpl;
import com.pririrex.minimed.data.syvador.api.PublicApiImpl;
import com.pririrex.minimed.data.syvador.converters.DiscoverySignatureValidationTransformer;
import com.pririrex.minimed.data.syvador.converters.FakeDiscoverySignatureValidationTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStreamTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticatorImpl;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.syvador.mas.MasInitializerImpl;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBodyBuilderImpl;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilderImpl;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl;
import com.pririrex.minimed.data.repository.KeyedRepository;
import crypto2.CertificateParser;
import crypto2.DigestProvider;
import crypto2.KeyManager;

import java.util.Base64;

public final class SyvaDorModule {

    /**
     * Returns the configured entry point when TextUtils2.isNotNullOrEmpty accepts it, and
     * otherwise a fixed built-in default. Example: a configured value that passes the check is
     * returned untouched; one that fails it is replaced by the default.
     */
    private static String resolveEntryPoint(ParametersForTesting parameters) {
        String entry_point = parameters.getBaseSyvaDorEntryPoint();
        if (!TextUtils2.isNotNullOrEmpty(entry_point)) {
            entry_point = "https://entry.example";
        }
        return entry_point;
    }

    static SyvaDorApi bindSyvaDorApi(SyvaDorApiImpl apiImpl) {
        return apiImpl;
    }

    static SyvaDorEndpointBuilder bindSyvaDorEndpointBuilder(SyvaDorEndpointBuilderImpl builderImpl) {
        return builderImpl;
    }

    static MasRequestExecutor bindMasRequestExecutor(MasRequestExecutorImpl executorImpl) {
        return executorImpl;
    }

    static DiscoverySignatureValidationTransformer createDiscoverySignatureTransformer(
            Base64.Decoder decoder,
            ParametersForTesting parameters,
            KeyManager keyManager,
            DigestProvider digestProvider) {
        // With signature validation off, the fake transformer is built from the decoder, key
        // manager and digest provider only. No key string is read in that case.
        if (!parameters.isPerformDiscoverySignatureValidation()) {
            return new FakeDiscoverySignatureValidationTransformer(decoder, keyManager, digestProvider);
        }
        // The key comes from the parameters unless TextUtils2.isNullOrEmpty flags it, in which
        // case the built-in encoded key is used. getDiscoverySignatureKey() is called once for the
        // check and again for the value.
        String discoverySignatureKey = TextUtils2.isNullOrEmpty(parameters.getDiscoverySignatureKey())
                ? "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAonJ2Bytob42pY29p1xyQt4ho3EbvbnYiEGMPVTsSnk6hiPZ5HiSOjxkLN83uTbiHrDi/a/u/MNH6Uskxepw6EA6HOSkDpePzILCsIzQ0b7EGR6XamQEQwk2u3uD5inUaNW7P/Q+dvTXjT6Fv1B4Diy4/w2MZJCKNFuyI2s1OODvEXOJ/O/laEI7or1NkntR8GhJ3d8s7aE3SXePUEwTby0MW5oODxqKvckhw8l8CVZtfDiBQZ4D2wm+1viLBgOD4XLmMpfacKQvJkMHqAvY8b9A+1kYbR53bjL06tZziobpKIvogAxmmjj9Mj5mtXROD3oh3hOy47hukz85wQcWcVwIDAQAB"
                : parameters.getDiscoverySignatureKey();

        // Only the validating transformer receives the key string, as its first constructor
        // argument.
        return new DiscoverySignatureValidationTransformer(discoverySignatureKey, decoder, keyManager, digestProvider);
    }

    static MasAuthenticator bindMasAuthenticator(MasAuthenticatorImpl authenticatorImpl) {
        return authenticatorImpl;
    }

    /**
     * Creates the MAS initializer with the resolved entry point, and also passes the parameters
     * object itself alongside it.
     */
    static MasInitializer createMasInitializer(
            Context context,
            KeyedRepository keyedRepository,
            TlsCertificateStore tlsCertificateStore,
            TlsCertificateLookup tlsKeyLookup,
            CertificateParser certificateParser,
            ParametersForTesting parameters,
            UrlToHostTransformer urlToHostTransformer) {
        // The last argument is the inverse of the pinning flag: isPerformCertificatePinning()
        // returning true gives false, and false gives true.
        return new MasInitializerImpl(
                context,
                keyedRepository,
                tlsCertificateStore,
                tlsKeyLookup,
                certificateParser,
                resolveEntryPoint(parameters),
                urlToHostTransformer,
                parameters,
                !parameters.isPerformCertificatePinning());
    }

    static MasRequestBodyBuilder bindMasRequestBodyBuilder(MasRequestBodyBuilderImpl builderImpl) {
        return builderImpl;
    }

    static MasRequestBuilder bindMasRequestBuilder(MasRequestBuilderImpl builderImpl) {
        return builderImpl;
    }

    /**
     * Returns a new transformer on every call; it takes no dependencies.
     * createMasResponseToStringTransformer below works the same way.
     */
    static MasResponseToStreamTransformer createMasResponseToStreamTransformer() {
        return new MasResponseToStreamTransformer();
    }

    static PublicApi bindPublicApi(PublicApiImpl publicApiImpl) {
        return publicApiImpl;
    }

    /**
     * Shares resolveEntryPoint with createMasInitializer, so any change to the default or to the
     * check affects both the MAS initializer and this endpoint builder.
     */
    static PublicApiEndpointBuilder createPublicApiEndpointBuilder(
            ParametersForTesting parameters,
            KeyedRepository keyedRepository) {
        return new PublicApiEndpointBuilderImpl(resolveEntryPoint(parameters), keyedRepository);
    }

    static MasResponseToStringTransformer createMasResponseToStringTransformer() {
        return new MasResponseToStringTransformer();
    }
}
