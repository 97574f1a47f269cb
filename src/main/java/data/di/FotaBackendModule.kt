package data.di

import dagger.Module
import dagger.Provides
import di.firmware.FotaStateProvider
import di.firmware.FotaStateProviderImpl
import di.pump.PumpBackend
import di.pump.PumpBackendDelegate
import di.pump.PumpDriver

@Module
internal class FotaBackendModule {

    @Provides
    fun provideBackend(backendDelegate: PumpBackendDelegate): PumpBackend = backendDelegate

    @Provides
    fun provideFotaStateProvider(fotaStateProvider: FotaStateProviderImpl): FotaStateProvider =
        fotaStateProvider

    /**
     * Unscoped, so every injection of PumpBackend or PumpBackendDelegate wraps PumpDriver in a new
     * delegate.
     */
    @Provides
    fun provideBackendDelegate(backend: PumpDriver): PumpBackendDelegate = PumpBackendDelegate(backend)
}
