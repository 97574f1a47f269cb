package com.pririrex.minimed.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.di.provider.ComponentProvider;
import asset.stream.Loader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receiver which listens for changes in the state of device's system.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    /**
     * After a reboot the app's analytics hear of it through an in-app broadcast, and the pump
     * communication starts again where the device configuration and the set-up allow it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        component.debug("Device boot completed.");
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(BootCompleteReceiver.class.getName()));
        ComponentProvider.getComponent().getDataComponent().startWorkerServiceIfAllowed();
    }

    /**
     * A component for logging.
     */
    private static Logger component;

    // Loads the native library before any native method is used.
    static {
        // The static block runs once when the class loads.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-101186576);
        $wddoajjtaq$COI();
    }

    private static void $wddoajjtaq$COI() {
        component = LoggerFactory.getLogger("BootCompleteReceiver");
    }

}
