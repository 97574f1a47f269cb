/*
 * Logs each change of the Android device idle (Doze) mode. register attaches a new receiver for
 * the idle-mode-changed broadcast. onReceive then reads the current state from PowerManager and
 * writes it to the debug log.
 */
package network2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceIdleStateReceiver extends BroadcastReceiver {

    private static final Logger log = LoggerFactory.getLogger(DeviceIdleStateReceiver.class);

    /**
     * Each call registers another receiver instance, and no reference to it is kept here. Calling
     * it twice makes every idle change get logged twice.
     */
    public static void register(Context context) {
        DeviceIdleStateReceiver deviceIdleStateReceiver = new DeviceIdleStateReceiver();
        IntentFilter intentFilter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);

        context.registerReceiver(deviceIdleStateReceiver, intentFilter);

        log.debug("Registered DeviceIdleStateReceiver.");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter already limits delivery to this action; the check also ignores any other
        // intent that reaches the receiver.
        if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(intent.getAction())) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // getSystemService may return null, in which case the broadcast is dropped without
            // logging.
            if (powerManager != null) {
                boolean deviceIdleMode = powerManager.isDeviceIdleMode();
                log.debug("Device idle state changed, isDeviceIdleMode: {}", deviceIdleMode);
            }
        }
    }
}
