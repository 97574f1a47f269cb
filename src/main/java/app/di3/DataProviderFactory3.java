package app.di3;

import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProviderImpl;

/**
 * Exposes CommunicationStatusProviderImpl as CommunicationStatusProvider through
 * ApplicationModule.asDataProvider.
 */
public final class DataProviderFactory3 implements ej.d_2<CommunicationStatusProvider> {
    private final ik.a_2<CommunicationStatusProviderImpl> provider;

    public DataProviderFactory3(ik.a_2<CommunicationStatusProviderImpl> provider) {
        this.provider = provider;
    }

    public static DataProviderFactory3 create(ik.a_2<CommunicationStatusProviderImpl> provider) {
        return new DataProviderFactory3(provider);
    }

    public static CommunicationStatusProvider provideDataProvider(CommunicationStatusProviderImpl providerImpl) {
        return ej.g_2.f(ApplicationModule.asDataProvider(providerImpl));
    }

    @Override
    public CommunicationStatusProvider get() {
        // The provider is consulted on every get(), and this factory stores no result.
        return provideDataProvider(this.provider.get());
    }
}
