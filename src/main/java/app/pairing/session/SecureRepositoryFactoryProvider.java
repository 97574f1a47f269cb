/*
 * Dagger factory for SecureRepositoryFactory. get() resolves a Context and passes it to
 * SecureRepositoryModule, which constructs a new SecureRepositoryFactory each time.
 */
package app.pairing.session;

import android.content.Context;

import com.pririrex.securerepositories.SecureRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureRepositoryFactoryProvider implements Factory<SecureRepositoryFactory> {
    private final Provider<Context> contextProvider;

    public SecureRepositoryFactoryProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SecureRepositoryFactoryProvider create(Provider<Context> contextProvider) {
        return new SecureRepositoryFactoryProvider(contextProvider);
    }

    /**
     * Each call builds a separate SecureRepositoryFactory, so repositories from the storage and
     * network factories share one only if the provider they are given caches it.
     */
    public static SecureRepositoryFactory provideSecureRepositoryFactory(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SecureRepositoryModule.provideSecureRepositoryFactory(context));
    }

    @Override
    public SecureRepositoryFactory get() {
        return provideSecureRepositoryFactory(contextProvider.get());
    }
}
