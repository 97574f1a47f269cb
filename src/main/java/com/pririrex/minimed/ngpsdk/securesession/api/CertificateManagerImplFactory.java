/*
 * Supplies CertificateManagerImpl through Dagger's Factory interface. get pulls one value from
 * each provider and passes them to newInstance, which calls the package-private constructor, so
 * each get call builds a new manager.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.pump.certificate.CertificateApi;
import securesession.EnrollmentApi;

public final class CertificateManagerImplFactory implements Factory<CertificateManagerImpl> {

    private final Provider<CertificateApi> certificateApiProvider;
    private final Provider<EnrollmentApi> certificateServiceProvider;

    public CertificateManagerImplFactory(Provider<CertificateApi> certificateApiProvider,
            Provider<EnrollmentApi> certificateServiceProvider) {
        this.certificateApiProvider = certificateApiProvider;
        this.certificateServiceProvider = certificateServiceProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static CertificateManagerImplFactory create(Provider<CertificateApi> certificateApiProvider,
            Provider<EnrollmentApi> certificateServiceProvider) {
        return new CertificateManagerImplFactory(certificateApiProvider, certificateServiceProvider);
    }

    public static CertificateManagerImpl newInstance(CertificateApi certificateApi,
            EnrollmentApi certificateService) {
        return new CertificateManagerImpl(certificateApi, certificateService);
    }

    /**
     * Both providers are queried on every call, so their own scoping decides whether managers
     * share dependencies.
     */
    @Override
    public CertificateManagerImpl get() {
        return newInstance(certificateApiProvider.get(), certificateServiceProvider.get());
    }
}
