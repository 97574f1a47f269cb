/*
 * Dagger factory that builds AnnunciationHistoryPackager from five injected providers. The static
 * create method wraps the providers. On every call, get pulls a value from each provider and hands
 * them to newInstance, which calls the package-private constructor, so each get yields a new
 * packager.
 */
package app.packager;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;

import app.platform.LocalizedStrings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnunciationHistoryPackagerFactory implements Factory<AnnunciationHistoryPackager> {
    private final Provider<AnnunciationMetadataProvider> notificationFactoryProvider;
    private final Provider<PumpDataSource> pumpProvider;
    private final Provider<PumpHistorySource> historyProvider;
    private final Provider<LocalizedStrings> resourcesProvider;
    /**
     * Supplies the PumpTimeSource passed as the packager's last constructor argument.
     */
    private final Provider<PumpTimeSource> schedulerProvider;

    public AnnunciationHistoryPackagerFactory(Provider<AnnunciationMetadataProvider> notificationFactoryProvider,
                                              Provider<PumpDataSource> pumpProvider,
                                              Provider<PumpHistorySource> historyProvider,
                                              Provider<LocalizedStrings> resourcesProvider,
                                              Provider<PumpTimeSource> schedulerProvider) {
        this.notificationFactoryProvider = notificationFactoryProvider;
        this.pumpProvider = pumpProvider;
        this.historyProvider = historyProvider;
        this.resourcesProvider = resourcesProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static AnnunciationHistoryPackagerFactory create(Provider<AnnunciationMetadataProvider> notificationFactoryProvider,
                                                            Provider<PumpDataSource> pumpProvider,
                                                            Provider<PumpHistorySource> historyProvider,
                                                            Provider<LocalizedStrings> resourcesProvider,
                                                            Provider<PumpTimeSource> schedulerProvider) {
        return new AnnunciationHistoryPackagerFactory(notificationFactoryProvider, pumpProvider, historyProvider, resourcesProvider, schedulerProvider);
    }

    public static AnnunciationHistoryPackager newInstance(AnnunciationMetadataProvider notificationFactory,
                                                          PumpDataSource pump,
                                                          PumpHistorySource historyProvider,
                                                          LocalizedStrings resources,
                                                          PumpTimeSource scheduler) {
        // Argument order must match the packager constructor: metadata provider, pump, history
        // source, localized strings, pump time source.
        return new AnnunciationHistoryPackager(notificationFactory, pump, historyProvider, resources, scheduler);
    }

    @Override
    public AnnunciationHistoryPackager get() {
        // Providers are queried in constructor order; whether each returns a shared or a new
        // dependency depends on its binding.
        return newInstance(notificationFactoryProvider.get(), pumpProvider.get(), historyProvider.get(), resourcesProvider.get(), schedulerProvider.get());
    }
}
