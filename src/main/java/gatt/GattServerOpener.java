/*
 * Opens a GattServer for a context and event listener, throwing GattServerOpeningException when
 * opening fails. It also exposes the ServerSettings.
 */
package gatt;

import android.content.Context;

import app.ble.gatt.GattServer;
import app.bluetooth.gatt.GattEventListener;

import com.pririrex.minimed.connect.ble.proxy.ble.server.GattServerOpeningException;

public interface GattServerOpener {

    GattServer openServer(Context context, GattEventListener listener) throws GattServerOpeningException;

    ServerSettings getSettings();
}
