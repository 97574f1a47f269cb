/*
 * Starts the MAS library and registers TLS trust settings per host. initialize() reads a stored
 * SSO endpoint configuration string. When it is missing or empty, MAS starts with defaults and
 * only the base entry point is trusted. Otherwise MAS starts with the parsed JSON, and the base
 * entry point plus up to four stored service URLs are trusted. Each host gets a
 * MASSecurityConfiguration that trusts public PKI and, unless pinning is disabled, pins
 * certificates: hardcoded ones for the entry-point host and stored ones for other hosts.
 */
package com.pririrex.minimed.data.syvador.mas;

import app.testing.TlsCertificateLookup;
import app.testing.TlsCertificateStore;

import android.content.Context;
import android.net.Uri;

import com.ca.mas.foundation.MAS;
import com.ca.mas.foundation.MASConfiguration;
import com.ca.mas.foundation.MASSecurityConfiguration;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer;
import com.pririrex.minimed.data.syvador.model.TlsCertificate;
import com.pririrex.minimed.data.repository.KeyedRepository;

import crypto2.CertificateParser;

import app.text.TextUtils2;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MasInitializer acts as a simple Facade to start MAS with processing of SyvaDorApi
 * configuration data. In addition, it additionally provides API to add new hosts to the MAS.
 */
public class MasInitializerImpl implements MasInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("MasInitializer");

    private final CertificateParser certificateFactory;
    private final KeyedRepository keyValueRepository;
    /**
     * Certificate source for every host except the entry point; getByHost yields at most one
     * certificate, which is wrapped into a singleton list.
     */
    private final TlsCertificateStore certificateRepository;
    /**
     * Certificate source used only when the host equals the entry-point host; get(host) yields a
     * list of certificates.
     */
    private final TlsCertificateLookup hardcodedCertificatesRepository;
    private final UrlToHostTransformer urlToHostTransformer;
    private final Context context;
    /**
     * When true, addTrustedHost skips certificate lookup and trusts the host through public PKI
     * alone.
     */
    private final boolean isCertificatePinningDisabled;
    /**
     * URL trusted right after MAS starts, on both initialization paths.
     */
    private final String syvaDorBaseEntryPoint;
    /**
     * Supplies an override for the entry-point URL, which decides which host gets hardcoded
     * certificates; an empty override falls back to a built-in default.
     */
    private final ParametersForTesting parametersForTesting;

    public MasInitializerImpl(Context context,
                              KeyedRepository keyValueRepository,
                              TlsCertificateStore certificateRepository,
                              TlsCertificateLookup hardcodedCertificatesRepository,
                              CertificateParser certificateFactory,
                              String syvaDorBaseEntryPoint,
                              UrlToHostTransformer urlToHostTransformer,
                              ParametersForTesting parametersForTesting,
                              boolean isCertificatePinningDisabled) {

        this.context = context;
        this.keyValueRepository = keyValueRepository;
        this.certificateFactory = certificateFactory;
        this.syvaDorBaseEntryPoint = syvaDorBaseEntryPoint;
        this.certificateRepository = certificateRepository;
        this.urlToHostTransformer = urlToHostTransformer;
        this.isCertificatePinningDisabled = isCertificatePinningDisabled;
        this.hardcodedCertificatesRepository = hardcodedCertificatesRepository;
        this.parametersForTesting = parametersForTesting;
    }

    /**
     * Deferred to subscription, and it adds to whatever MASConfiguration is current at that time;
     * startMAS chains these additions after MAS.start.
     */
    private Completable addHostConfiguration(MASSecurityConfiguration config) {
        return Completable
                .fromAction(() -> MASConfiguration
                        .getCurrentConfiguration()
                        .addSecurityConfiguration(config));
    }

    /**
     * Initializes MAS.
     *
     * @return a {@link io.reactivex.Completable} on signal
     */
    @Override
    public Completable initialize() {
        // A missing key becomes the empty string, so startMAS always runs and takes the
        // default-configuration path. Errors are logged and still propagated to the subscriber.
        return keyValueRepository
                .get("KEY_SSO_ENDPOINT_CONFIGURATION", String.class)
                .defaultIfEmpty("")
                .flatMapCompletable(this::startMAS)
                .doOnError(throwable ->
                        LOGGER.error("MAS initialization failed: ", throwable));
    }

    /**
     * Adds a new host to the trusted hosts list for non-registered with MAS hosts. Retrieves
     * the certificate(s) from the local data storage and matches it with the retrieved host parameter
     * to create new MASSecurityConfiguration with certificates and proceed with the MAS
     * security configuration update.
     *
     * @param host host
     * @return a {@link io.reactivex.Completable} on signal
     */
    @Override
    public Completable addTrustedHost(String host) {
        // Keeps only scheme and authority, so a URL with a path or query is reduced to scheme plus
        // host and port. Both branches key the configuration by this reduced URI.
        Uri syvaDorHost = getSanitizedUri(host);

        // With pinning off, no certificate lookup happens, so a missing certificate cannot fail
        // this path.
        if (isCertificatePinningDisabled) {
            return addHostConfiguration(createHostConfiguration(syvaDorHost))
                    .doOnComplete(() -> LOGGER
                            .debug("Added '{}' to the list of trusted hosts without certificate validation.",
                                    syvaDorHost));
        }

        // Compared with the entry-point host and used as the certificate lookup key. If a
        // non-entry host has no stored certificate, the Maybe is empty and the Completable
        // completes without adding any configuration. A lookup error is logged and propagated.
        String hostName = urlToHostTransformer.apply(host);

        // The entry point host uses the hardcoded certificates, other hosts the stored ones
        return Maybe.just(getSyvaDorEntryPointHost().equals(hostName))
            .flatMap(isMainHost -> isMainHost
                    ? hardcodedCertificatesRepository.get(hostName).toMaybe()
                    : certificateRepository.getByHost(hostName).map(Collections::singletonList))
            .doOnError(throwable -> LOGGER.error("The TLS certificate is not available for '{}'.", hostName))
            .map(this::stringListToX509Certificates)
            .map(cert -> createHostConfiguration(syvaDorHost, cert))
            .flatMapCompletable(this::addHostConfiguration)
            .doOnComplete(() -> LOGGER.debug("Added '{}' to the list of trusted hosts.", syvaDorHost));
    }

    /**
     * Unpinned variant: trusts public PKI for the host with no pinned certificates.
     */
    private MASSecurityConfiguration createHostConfiguration(Uri host) {
        return new MASSecurityConfiguration.Builder()
                .trustPublicPKI(true)
                .host(host)
                .build();
    }

    /**
     * Pinned variant: trusts public PKI and adds each parsed certificate in order; an empty list
     * gives the same builder calls as the unpinned variant.
     */
    private MASSecurityConfiguration createHostConfiguration(Uri host, List<X509Certificate> certs) {
        MASSecurityConfiguration.Builder configurationBuilder =
            new MASSecurityConfiguration.Builder().trustPublicPKI(true)
                .host(host);

        for (Certificate cert : certs) {
            configurationBuilder.add(cert);
        }

        return configurationBuilder.build();
    }

    /**
     * Merges four optional stored base URLs; missing keys add nothing, and a URL stored under two
     * keys is added twice. flatMapCompletable subscribes to each addTrustedHost without waiting
     * for the others, and the first failure fails the whole Completable.
     */
    private Completable configureSyvaDorHosts() {

        return keyValueRepository.get("KEY_BASE_CUMULUS_URL", String.class)
            .mergeWith(keyValueRepository.get("KEY_BASE_CUMULUS_SNAPSHOT_URL", String.class))
            .mergeWith(keyValueRepository.get("KEY_BASE_SYVADOR_API_URL", String.class))
            .mergeWith(keyValueRepository.get("KEY_BASE_MINIMED_PUBLIC_URL", String.class))
            .flatMapCompletable(this::addTrustedHost);
    }

    /**
     * MAS.start runs inside Completable.create, so nothing starts until subscription, and a
     * JSONException from malformed configuration becomes an error of the result. The argument to
     * andThen calls addTrustedHost at once, computing the URI and host names then, but the
     * configuration change runs only after start. Only the configured branch adds the stored
     * service hosts.
     */
    private Completable startMAS(String masConfig) {
        if (TextUtils2.isNullOrEmpty(masConfig)) {
            return Completable.create(emitter -> {
                    LOGGER.debug("Configuration for MAS not found. Initialization with default configuration.");
                    MAS.start(context);
                    emitter.onComplete();
                })
                .andThen(addTrustedHost(syvaDorBaseEntryPoint));
        } else {
            return Completable.create(emitter -> {
                    LOGGER.debug("Starting MAS with configuration: {}", masConfig);
                    MAS.start(context, new JSONObject(masConfig));
                    emitter.onComplete();
                })
                .andThen(addTrustedHost(syvaDorBaseEntryPoint))
                .andThen(configureSyvaDorHosts());
        }
    }

    /**
     * Rebuilds the URI from scheme and encoded authority only, dropping path, query and fragment;
     * a port or user info inside the authority is kept.
     */
    private Uri getSanitizedUri(String uri) {
        Uri originalHostUri = Uri.parse(uri);

        return new Uri.Builder()
                .scheme(originalHostUri.getScheme())
                .encodedAuthority(originalHostUri.getEncodedAuthority())
                .build();
    }

    /**
     * An empty testing override selects the built-in default URL. Both sides of the comparison in
     * addTrustedHost go through the same transformer, and this is re-evaluated on each pinned
     * call.
     */
    private String getSyvaDorEntryPointHost() {
        String result = parametersForTesting.getBaseSyvaDorEntryPoint().isEmpty()
                ? "https://cloud-entry.example"
                : parametersForTesting.getBaseSyvaDorEntryPoint();

        return urlToHostTransformer.apply(result);
    }

    /**
     * Parses each certificate string in list order; any exception thrown by the parser becomes an
     * error of the addTrustedHost Completable, since this runs inside Maybe.map.
     */
    private List<X509Certificate> stringListToX509Certificates(List<TlsCertificate> certList) {
        return certList.stream().map(TlsCertificate::getCert)
                       .map(certificateFactory::parseCertificate)
                       .collect(Collectors.toList());
    }
}
