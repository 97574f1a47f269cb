package com.pririrex.minimed.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;
import asset.stream.Loader;

/**
 * Receiver which listens for changes in the state of device's system.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public native void onReceive(Context context, Intent intent);

    /**
     * A component for logging.
     */
    private static Logger2 component;

    // Loads the native library before any native method is used.
    static {
        // The static block runs once when the class loads, so the library is in place before
        // onReceive or any other native method runs.
        System.loadLibrary("wddoajjtaq");
        Loader.l(-101186576);
        $wddoajjtaq$COI();
    }

    private static native void $wddoajjtaq$COI();

}
