/*
 * Dagger factory for CommunicationStatusProvider. get() pulls a CommunicationStatusProviderImpl
 * from the injected provider and passes it to ApplicationModule.asDataProvider. The static
 * provideDataProvider lets generated code use the binding without a factory instance, and
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package app.di3;

import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProviderImpl;

public final class CommunicationStatusProviderFactory implements dagger.internal.Factory<CommunicationStatusProvider> {
    private final javax.inject.Provider<CommunicationStatusProviderImpl> provider;

    public CommunicationStatusProviderFactory(javax.inject.Provider<CommunicationStatusProviderImpl> provider) {
        this.provider = provider;
    }

    public static CommunicationStatusProviderFactory create(javax.inject.Provider<CommunicationStatusProviderImpl> provider) {
        return new CommunicationStatusProviderFactory(provider);
    }

    public static CommunicationStatusProvider provideDataProvider(CommunicationStatusProviderImpl providerImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.asDataProvider(providerImpl));
    }

    @Override
    public CommunicationStatusProvider get() {
        // The provider is queried on every call, so whether the same instance comes back depends
        // on how that provider was built.
        return provideDataProvider(this.provider.get());
    }
}
