/*
 * Exposes HardcodedCertificateRepository as the TlsCertificateLookup interface. Each get() pulls
 * the repository from its provider, and RepositoryBindingsModule.asKeyRepository returns it
 * unchanged before a null is rejected with a NullPointerException. The result's type matches the
 * lookup parameter of SyvaDorModule.createMasInitializer.
 */
package app.di4;

import app.testing.HardcodedCertificateRepository;
import app.testing.TlsCertificateLookup;

public final class KeyRepositoryFactory implements dagger.internal.Factory<TlsCertificateLookup> {
    private final javax.inject.Provider<HardcodedCertificateRepository> backingProvider;

    public KeyRepositoryFactory(javax.inject.Provider<HardcodedCertificateRepository> backingProvider) {
        this.backingProvider = backingProvider;
    }

    public static KeyRepositoryFactory create(javax.inject.Provider<HardcodedCertificateRepository> backingProvider) {
        return new KeyRepositoryFactory(backingProvider);
    }

    public static TlsCertificateLookup provideKeyRepository(HardcodedCertificateRepository backing) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryBindingsModule.asKeyRepository(backing));

    }

    @Override
    public TlsCertificateLookup get(){
        return provideKeyRepository(this.backingProvider.get());
    }
}
