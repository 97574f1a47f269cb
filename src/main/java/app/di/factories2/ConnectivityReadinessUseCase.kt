/*
 * Turns one snapshot of Wi-Fi state, Bluetooth adapter state, pump connection state and network
 * settings into a single ConnectivityState. observeConnectivity combines the four sources, and
 * resolveState then resolveWifiState map the first full set to READY or NO_CONNECTIVITY. Bluetooth
 * and the pump connection act as a gate, and Wi-Fi or the cellular setting is consulted only when
 * both pass.
 */
package app.di.factories2

import app.bluetooth2.BluetoothAdapterState
import app.bluetooth2.MonitorBluetoothStateUseCase
import app.di.factory2.MonitorWiFiConnectivityStateUseCase
import app.di.factory2.WifiState
import com.pririrex.minimed.fota.data.utilities.NetworkSettings
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConnectivityState
import config.ConfigHolder
import io.reactivex.Single
import io.reactivex.Observable
import network.GetNetworkSettingsUseCase

class ConnectivityReadinessUseCase(
    private val monitorWiFiConnectivityStateUseCase: MonitorWiFiConnectivityStateUseCase,
    private val monitorBluetoothStateUseCase: MonitorBluetoothStateUseCase,
    private val getNetworkSettingsUseCase: GetNetworkSettingsUseCase,
    private val pumpConnectionManager: ConfigHolder,
) {

    fun observeConnectivity(): Single<ConnectivityState> {
        // combineLatest waits until every source has emitted at least once, and take(1) keeps that
        // first set. If a source completes without emitting, single yields NO_CONNECTIVITY, while
        // an error from any source fails the Single.
        return Observable.combineLatest(
            monitorWiFiConnectivityStateUseCase.observeWifiState().toObservable(),
            monitorBluetoothStateUseCase.observeState().toObservable(),
            pumpConnectionManager.observeConnectionState(),
            getNetworkSettingsUseCase().toObservable(),
        ) { wifiState, bluetoothState, pumpState, networkSettings ->
            resolveState(bluetoothState, wifiState, pumpState, networkSettings)
        }.take(1).single(ConnectivityState.NO_CONNECTIVITY)
    }

    private fun resolveState(
        bluetoothState: BluetoothAdapterState,
        wifiState: WifiState,
        pumpState: ConnectionState,
        networkSettings: NetworkSettings,
    ): ConnectivityState {
        val isBluetoothEnabled = bluetoothState == BluetoothAdapterState.ENABLED
        val isPumpConnected = pumpState == ConnectionState.CONNECTED

        // Example: Bluetooth ENABLED but the pump not CONNECTED gives NO_CONNECTIVITY whatever the
        // Wi-Fi state.
        return if (isBluetoothEnabled && isPumpConnected) {
            resolveWifiState(wifiState, networkSettings)
        } else {
            ConnectivityState.NO_CONNECTIVITY
        }
    }

    private fun resolveWifiState(
        wifiState: WifiState,
        networkSettings: NetworkSettings,
    ): ConnectivityState {
        val isWifiAvailable = wifiState == WifiState.AVAILABLE
        val isCellularAllowed =
            networkSettings.connectionType == NetworkSettings.ConnectionType.CELLULAR

        return when {
            // Example: Wi-Fi not AVAILABLE but connectionType CELLULAR still gives READY.
            isWifiAvailable || isCellularAllowed -> ConnectivityState.READY
            else -> ConnectivityState.NO_CONNECTIVITY
        }
    }
}
