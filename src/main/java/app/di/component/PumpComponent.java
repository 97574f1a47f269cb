/*
 * Lists the pump-side accessors that MainComponent inherits, covering Bluetooth permission
 * checking, history-and-trace download, therapy data and the current-time service.
 */
package app.di.component;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi;

import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;

public interface PumpComponent {

    /**
     * Returns a BluetoothPermissionChecker; go by the type, not the getter name.
     */
    BluetoothPermissionChecker getPumpDevice();
    HatServiceOperator getHatServiceOperator();
    PumpTherapyDataApi getPumpTherapyData();
    HistoryAndTraceDownloader getHistoryAndTraceDownloader();
    CurrentTimeServiceApi getCurrentTimeServiceApi();

    FeatureFlags getTherapyStatus();
}
