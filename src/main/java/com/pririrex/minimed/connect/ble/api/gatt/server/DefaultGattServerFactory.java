/*
 * Default GattServerFactory that builds a SerializedGattServer with a new QueueSubmitter, so its
 * requests go through the shared static queue. Any GattException from opening the server
 * propagates to the caller.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.content.Context;

import app.bluetooth.gatt.GattEventListener;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import gatt.GattServerOpener;

public class DefaultGattServerFactory implements GattServerFactory {

    public SerializedGattServer open(final Context context, GattEventListener callback, GattServerOpener service) throws GattException {
        return new SerializedGattServer(context, callback, new SerializedGattServer.QueueSubmitter(), service);
    }
}
