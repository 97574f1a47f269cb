package app.di4;

import app.testing.HardcodedCertificateRepository;
import app.testing.TlsCertificateLookup;

/**
 * Binds certificate lookups to the hardcoded certificate repository. Storage is bound separately,
 * to the secured repository.
 */
public final class KeyRepositoryFactory implements ej.d_2<TlsCertificateLookup> {
    private final ik.a_2<HardcodedCertificateRepository> backingProvider;

    public KeyRepositoryFactory(ik.a_2<HardcodedCertificateRepository> backingProvider) {
        this.backingProvider = backingProvider;
    }

    public static KeyRepositoryFactory create(ik.a_2<HardcodedCertificateRepository> backingProvider) {
        return new KeyRepositoryFactory(backingProvider);
    }

    public static TlsCertificateLookup provideKeyRepository(HardcodedCertificateRepository backing) {
        return ej.g_2.f(RepositoryBindingsModule.asKeyRepository(backing));

    }

    @Override
    public TlsCertificateLookup get(){
        // The backing provider is resolved on every call.
        return provideKeyRepository(this.backingProvider.get());
    }
}
