package app.bluetooth;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import app.ble.gatt.GattServer;
import app.bluetooth.gatt.GattEventListener;

import gatt.AdapterState;
import gatt.GattServerOpener;
import gatt.ServerSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Adapter state broadcasts reach the listeners; only STATE_ON counts as enabled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class PumpBluetoothStateTest {

    @Test
    public void onlyStateOnReportsEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        AdapterState monitor = BluetoothStateMonitor.getInstance(app, new GattServerOpener() {
            @Override
            public GattServer openServer(Context context, GattEventListener listener) {
                return null;
            }

            @Override
            public ServerSettings getSettings() {
                return null;
            }
        });
        List<Boolean> seen = new ArrayList<>();
        AdapterState.Listener listener = seen::add;
        monitor.addListener(listener);

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ShadowLooper.idleMainLooper();
        monitor.removeListener(listener);

        assertEquals(Arrays.asList(false, true), seen);
    }
}
