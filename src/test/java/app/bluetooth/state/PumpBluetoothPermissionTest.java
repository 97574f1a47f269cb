package app.bluetooth.state;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Bluetooth permission monitor checks the permissions again when an activity resumes, so a
 * grant made in the system settings reaches its observers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class PumpBluetoothPermissionTest {

    @Test
    public void grantSeenOnNextResume() {
        Application application = RuntimeEnvironment.getApplication();
        BluetoothPermissionMonitor monitor = new BluetoothPermissionMonitor(application);
        TestObserver<Boolean> observed = monitor.observeMissingPermissions().test();

        assertEquals(List.of(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT),
                monitor.getMissingPermissions());

        shadowOf(application).grantPermissions(
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();

        // false while permissions are missing, then true once, however many activities resume.
        observed.assertValues(false, true);
    }
}
