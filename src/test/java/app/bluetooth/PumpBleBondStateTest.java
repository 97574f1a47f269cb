package app.bluetooth;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import ble.di.BleApiComponent;
import ble.di.BleComponent;
import ble.di.BleModule;

import com.pririrex.minimed.connect.ble.api.gap.BondState;
import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A bond the pump refuses (BONDING, then NONE) reaches the BLE component's device manager as a
 * change from BONDING to NOT_BONDED for that device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class PumpBleBondStateTest {

    @Test
    public void refusedBondIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        BleApiComponent component = BleComponent.builder()
                .module(new BleModule(app, false))
                .scheduler(Schedulers.trampoline())
                .build();
        TestSubscriber<BondStateChangeEvent> events = component.getGapManager().observeBondStateChanges().test();

        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice pump = adapter.getRemoteDevice("00:11:22:33:44:55");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, pump)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
        ShadowLooper.idleMainLooper();

        events.assertValue(new BondStateChangeEvent(BondState.BONDING, BondState.NOT_BONDED, "00:11:22:33:44:55"));
        events.cancel();
    }
}
