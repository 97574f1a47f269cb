package ble.di;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import app.bluetooth.BluetoothStateMonitor;
import app.bluetooth2.BluetoothAdapterState;
import app.bluetooth2.MonitorBluetoothStateUseCase;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The BLE library component, built as the app's start builds it, hands its adapter state to the
 * Bluetooth state use case the FOTA component gives its connectivity check: the adapter turned
 * off reaches it as DISABLED after the current ENABLED.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class ShellBluetoothAdapterStateTest {

    /**
     * The adapter-state monitor is one per process and keeps the first application it is given;
     * each test here runs with its own application, so the monitor is forgotten around this one.
     */
    @Before
    @After
    public void forgetTheProcessWideMonitor() throws Exception {
        Field instance = BluetoothStateMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void adapterTurnedOffReachesTheStateUseCase() {
        Application app = RuntimeEnvironment.getApplication();
        BleApiComponent component = BleComponent.builder()
                .module(new BleModule(app, false))
                .scheduler(Schedulers.trampoline())
                .build();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        TestSubscriber<BluetoothAdapterState> states =
                new MonitorBluetoothStateUseCase(component.getBatteryApi()).observeState().test();

        shadowOf(adapter).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        ShadowLooper.idleMainLooper();

        states.assertValues(BluetoothAdapterState.ENABLED, BluetoothAdapterState.DISABLED);
        states.cancel();
    }
}
