/*
 * Forwards Bluetooth bond-state broadcasts to ServerCallback listeners as device address, new
 * state and previous state, through one shared registry for the process. An inner receiver is
 * created and registered when the first callback is added and unregistered when the last is
 * removed, with both transitions made under the listeners lock. Each broadcast is logged and then
 * delivered to a snapshot of the callbacks in insertion order.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import gatt.ServerCallback;
import gatt.ServerCallbackRegistry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BondStateMonitor implements ServerCallbackRegistry {
  /**
   * The singleton keeps the first context it is given for its whole lifetime; the annotation
   * silences the lint warning about holding a Context statically.
   */
  @SuppressLint("StaticFieldLeak")
  private static BondStateMonitor instance;
  private final Set<ServerCallback> listeners;
  private final Context context;
  /**
   * Replaced by a new receiver object on each first-callback registration, so unregistering always
   * targets the most recent one.
   */
  private BroadcastReceiver receiver;
  private static final Logger logger =
      LoggerFactory.getLogger("BluetoothDeviceBondStateBle");

  private BondStateMonitor(Context context) {
    this.context = context;
    this.listeners = new LinkedHashSet<>();
  }

  public static BondStateMonitor getInstance(Context context) {
    if (instance == null) {
      instance = new BondStateMonitor(context);
    }
    return instance;
  }

  private void registerReceiver() {
    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    receiver = new BondStateReceiver();
    context.registerReceiver(receiver, filter);
  }

  private void unregisterReceiver() {
    // The context throws IllegalArgumentException if this receiver is not currently registered.
    context.unregisterReceiver(receiver);
  }

  @Override
  public void addCallback(ServerCallback callback) {
    synchronized (listeners) {
      if (listeners.isEmpty()) {
        registerReceiver();
      }
      listeners.add(callback);
    }
  }

  @Override
  public void removeCallback(ServerCallback callback) {
    synchronized (listeners) {
      listeners.remove(callback);
      if (listeners.isEmpty()) {
        unregisterReceiver();
      }
    }
  }

  /**
   * Non-static inner class so it can reach the enclosing monitor's listener set and lock.
   */
  class BondStateReceiver extends BroadcastReceiver {

    private List<ServerCallback> copyListeners() {
      synchronized (listeners) {
        // Copying under the lock lets callbacks add or remove themselves during delivery without a
        // ConcurrentModificationException.
        return new ArrayList<>(BondStateMonitor.this.listeners);
      }
    }

    private void notifyListeners(String id, int bondState, int bondPreviousState) {
      List<ServerCallback> listeners = copyListeners();
      for (ServerCallback listener : listeners) {
        if (listener != null) {
          listener.onNotification(id, bondState, bondPreviousState);
        }
      }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Missing state extras default to BOND_NONE.
        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        int previousState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
        logger.info(
            "Device {} bond state changed to {} (was {}).", device, bondState, previousState);
        // Listeners identify the device only by its address string.
        notifyListeners(device.getAddress(), bondState, previousState);
      }
    }
  }
}
