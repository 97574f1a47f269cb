/*
 * Exposes SecuredTlsCertificateRepository as the TlsCertificateStore interface. Each get() fetches
 * the repository from the provider and passes it through
 * RepositoryBindingsModule.asCertificateRepository, which returns it unchanged.
 * checkNotNullFromProvides then throws a NullPointerException on null, so a missing repository
 * fails at injection time rather than later.
 */
package app.di4;

import app.testing.TlsCertificateStore;
import com.pririrex.minimed.data.repository.dbflow.certificate.SecuredTlsCertificateRepository;

public final class TlsCertificateRepositoryFactory implements dagger.internal.Factory<TlsCertificateStore> {
    private final javax.inject.Provider<SecuredTlsCertificateRepository> repositoryProvider;

    public TlsCertificateRepositoryFactory(javax.inject.Provider<SecuredTlsCertificateRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static TlsCertificateRepositoryFactory create(javax.inject.Provider<SecuredTlsCertificateRepository> repositoryProvider) {
        return new TlsCertificateRepositoryFactory(repositoryProvider);
    }

    public static TlsCertificateStore provideCertificateRepository(SecuredTlsCertificateRepository repository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryBindingsModule.asCertificateRepository(repository));

    }

    @Override
    public TlsCertificateStore get(){
        return provideCertificateRepository(this.repositoryProvider.get());
    }
}
