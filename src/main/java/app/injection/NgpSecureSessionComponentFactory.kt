/*
 * Builds the secure-session component in one builder chain. It combines the BLE API component, the
 * connect component's MTU provider, a connection-state provider and selectors driven by the
 * simulation flag.
 */
package app.injection

import app.component2.AppComponent
import app.di.component.MainComponent
import app.pump.connection.PumpConnectionComponent
import app.stream.NgpSecureSessionComponent
import app.stream.NgpSecureSessionComponentBuilderFactory
import ble.di.BleApiComponent
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider
import integration.adapters.HatsMetricsAdapter
import integration.adapters.IdentityRepositoryAdapter
import zenretec.PumpApiSelector
import service.ServiceSelector

internal object NgpSecureSessionComponentFactory {
    /**
     * maySimulateAppStatusAmount goes to both PumpApiSelector, together with the default timeout
     * in seconds, and ServiceSelector. dataComponent and blComponent arrive as lazy wrappers
     * because AppComponents.init builds them later, so the user repository and the metrics
     * recorder are fetched only on first use.
     */
    fun createNgpSecureSessionComponent(
        pumpFirmwareUpdateTransactionDefaultTimeoutSec: Int,
        ngpConnectComponent: PumpConnectionComponent,
        blComponent: Lazy<AppComponent>,
        dataComponent: Lazy<MainComponent>,
        bleLibraryComponent: BleApiComponent,
        connectionStateProvider: ConnectionStateProvider,
        maySimulateAppStatusAmount: Boolean
    ): NgpSecureSessionComponent = NgpSecureSessionComponentBuilderFactory.builder()
        .bleApiComponent(bleLibraryComponent)
        .keyModule(PumpApiSelector(maySimulateAppStatusAmount, pumpFirmwareUpdateTransactionDefaultTimeoutSec))
        .transportModule(ServiceSelector(maySimulateAppStatusAmount))
        .mtuProvider(ngpConnectComponent.mtuSizeProvider)
        .radioModule(IdentityRepositoryAdapter(lazy { dataComponent.value.userRepository }))
        .sessionModule(HatsMetricsAdapter(lazy { blComponent.value.metricsRecorder }))
        .stateProvider(connectionStateProvider)
        .build()
}
