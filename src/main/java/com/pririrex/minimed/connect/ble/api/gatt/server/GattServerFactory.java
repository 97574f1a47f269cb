/*
 * Creates a SerializedGattServer from a context, a client callback and an opener, and declares
 * GattException for when the server cannot be opened.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.content.Context;

import app.bluetooth.gatt.GattEventListener;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import gatt.GattServerOpener;

public interface GattServerFactory {

    SerializedGattServer open(final Context context, GattEventListener callback, GattServerOpener service) throws GattException;
}
