/*
 * Exposes HistoryAndTraceDownloaderImpl as the HistoryAndTraceDownloader interface. Each get()
 * takes an implementation from the provider and routes it through the static
 * PumpServiceBindingsModule.bindHistoryAndTraceDownloader. A null result from that method raises a
 * NullPointerException instead of being injected.
 */
package app.di4;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloaderImpl;

public final class HistoryAndTraceDownloaderFactory implements dagger.internal.Factory<HistoryAndTraceDownloader> {
    private final javax.inject.Provider<HistoryAndTraceDownloaderImpl> downloaderImplProvider;

    public HistoryAndTraceDownloaderFactory(javax.inject.Provider<HistoryAndTraceDownloaderImpl> downloaderImplProvider) {
        this.downloaderImplProvider = downloaderImplProvider;
    }

    public static HistoryAndTraceDownloaderFactory create(javax.inject.Provider<HistoryAndTraceDownloaderImpl> downloaderImplProvider) {
        return new HistoryAndTraceDownloaderFactory(downloaderImplProvider);
    }

    /**
     * Static, so callers that already hold an implementation can bind it without a factory or a
     * provider.
     */
    public static HistoryAndTraceDownloader provideHistoryAndTraceDownloader(HistoryAndTraceDownloaderImpl downloaderImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(PumpServiceBindingsModule.bindHistoryAndTraceDownloader(downloaderImpl));

    }

    @Override
    public HistoryAndTraceDownloader get(){
        return provideHistoryAndTraceDownloader(this.downloaderImplProvider.get());
    }
}
