/*
 * Answers Bluetooth availability queries through the server opener's settings and relays adapter
 * on/off broadcasts to registered listeners, as a single shared instance. The monitor registers
 * itself as a broadcast receiver when the first listener arrives and unregisters when the last one
 * leaves, with both steps taken under the listeners lock. Notifications run over a copy of the
 * set, so a listener may add or remove itself during its callback.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import java.util.LinkedHashSet;
import java.util.Set;

import gatt.AdapterState;
import gatt.GattServerOpener;
import gatt.ServerSettings;

public final class BluetoothStateMonitor extends BroadcastReceiver implements AdapterState {
  private final Context context;
  private final GattServerOpener adapterProvider;
  /**
   * Set on the first getInstance call and never replaced, so context and opener arguments on later
   * calls are ignored.
   */
  private static AdapterState instance;
  private final Set<AdapterState.Listener> listeners;

  private BluetoothStateMonitor(Context context, GattServerOpener adapterProvider) {
    this.context = context;
    this.adapterProvider = adapterProvider;
    this.listeners = new LinkedHashSet<>();
  }

  public static AdapterState getInstance(Context context, GattServerOpener adapterProvider) {
    if (instance == null) {
      instance = new BluetoothStateMonitor(context, adapterProvider);
    }
    return instance;
  }

  private Set<AdapterState.Listener> copyListeners() {
    synchronized (listeners) {
      return new LinkedHashSet<>(listeners);
    }
  }

  private void notifyListeners(boolean adapterEnabled) {
    final Set<AdapterState.Listener> listeners = copyListeners();
    for (Listener listener : listeners) {
      if (listener != null) {
        listener.onStateChanged(adapterEnabled);
      }
    }
  }

  @Override
  public boolean isPowerOn() {
    // This checks only that the hardware declares BLE support, not that the adapter is switched
    // on.
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
  }

  @Override
  public boolean isReady() {
    final ServerSettings serverSettings = adapterProvider.getSettings();
    // Ready means an adapter exists, an advertiser can be obtained and multiple advertisement is
    // supported; getCallbacks builds a new advertiser on each check.
    return serverSettings != null
        && serverSettings.getCallbacks() != null
        && serverSettings.isActive();
  }

  @Override
  public void addListener(AdapterState.Listener listener) {
    synchronized (listeners) {
      // Registering only on the empty-to-non-empty transition keeps the receiver registered at
      // most once.
      if (listeners.isEmpty()) {
        context.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
      }
      listeners.add(listener);
    }
  }

  @Override
  public void removeListener(AdapterState.Listener listener) {
    synchronized (listeners) {
      listeners.remove(listener);
      // Calls must pair with addListener: reaching this with no receiver registered makes
      // unregisterReceiver throw IllegalArgumentException.
      if (listeners.isEmpty()) {
        context.unregisterReceiver(this);
      }
    }
  }

  @Override
  public boolean isEnabled() {
    return adapterProvider.getSettings() != null && adapterProvider.getSettings().isEnabled();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
      // A missing extra counts as STATE_OFF, and intermediate states such as turning on or turning
      // off are reported as false.
      int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
      notifyListeners(state == BluetoothAdapter.STATE_ON);
    }
  }
}
