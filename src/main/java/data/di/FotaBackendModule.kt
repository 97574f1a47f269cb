package data.di

import dagger.Module
import dagger.Provides
import di.firmware.FotaStateProvider
import di.firmware.FotaStateProviderImpl
import di.pump.HistoryBlock
import di.pump.HistoryDataSource
import di.pump.HistoryRepository

@Module
class FotaBackendModule {

    @Provides
    fun provideBackend(backendDelegate: HistoryDataSource): HistoryRepository = backendDelegate

    @Provides
    fun provideFotaStateProvider(fotaStateProvider: FotaStateProviderImpl): FotaStateProvider =
        fotaStateProvider

    /**
     * Unscoped, so every injection of HistoryRepository or HistoryDataSource wraps HistoryBlock in a new
     * delegate.
     */
    @Provides
    fun provideBackendDelegate(backend: HistoryBlock): HistoryDataSource = HistoryDataSource(backend)
}
