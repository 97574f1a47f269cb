package di.component

import ble.component.BleComponent
import ble.FirmwareUpdateComponent
import ble.di.BleApiComponent
import app.connectivity.ConnectivityStateProvider
import app.connectivity.FirmwareUpdateErrorHandler
import app.connectivity.FirmwareUpdateMetadataRetriever
import app.connectivity.IdentityRepositoryItemStore
import app.di.controller.EvreBexStatus
import app.firmware.update.FirmwareUpdateExchangeFactory
import firmwareupdate.FirmwareUpdateProvidersModule
import firmwareupdate2.RetrieveAndStoreFirmwareUpdateMetadataUseCase
import pump.packaging.BridarexApiProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.repository.TypedRepository
import config.ConfigHolder
import app.di.factories2.ConnectivityReadinessUseCase

/**
 * Assembles lower-level firmware update dependencies.
 */
object FotaUpdateComponentFactory {

    /**
     * Builds the firmware update component with wired providers and exchanges.
     */
    fun createFirmwareUpdateComponent(
        bleLibraryComponent: BleApiComponent,
        connectionMtuSizeProvider: ConnectionMtuSizeProvider,
        connectionStateProvider: ConnectionStateProvider,
        fotaSecureSessionProvider: EvreBexStatus,
        identityRepository: TypedRepository,
        pumpConnectionManager: Lazy<ConfigHolder>,
        retrieveAndStoreFirmwareUpdateMetadataUseCase: Lazy<RetrieveAndStoreFirmwareUpdateMetadataUseCase>,
        checkConnectivityStateUseCase: Lazy<ConnectivityReadinessUseCase>,
        parametersForTesting: ParametersForTesting,
        simulated: Boolean,
    ): FirmwareUpdateComponent = BleComponent.builder()
        .setNetworkModule(bleLibraryComponent)
        .setExchangeModule(FirmwareUpdateExchangeFactory(
            simulated = simulated,
            mtuSize =
                parametersForTesting.pumpFirmwareUpdateTransactionDefaultTimeoutSec)
        )
        .setAlertModule(BridarexApiProvider(simulated))
        .setHistoryModule(
            FirmwareUpdateProvidersModule(
                pumpFirmwareUpdateConfirmationWaitingDurationSec =
                    parametersForTesting.fotaParametersForTesting.pumpFirmwareUpdateConfirmationWaitingDurationSec
            )
        )
        .setMtuSizeProvider(connectionMtuSizeProvider)
        .setConnectionStateProvider(connectionStateProvider)
        .setSessionModule(fotaSecureSessionProvider)
        .setStorageModule(IdentityRepositoryItemStore(lazy { identityRepository }))
        .setStreamingModule(FirmwareUpdateMetadataRetriever(retrieveAndStoreFirmwareUpdateMetadataUseCase))
        .setAccessModule(
            ConnectivityStateProvider(
                checkConnectivityStateUseCase
            )
        )
        .setDeviceModule(FirmwareUpdateErrorHandler(pumpConnectionManager))
        .build()
}
