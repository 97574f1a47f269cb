/*
 * Declares the graph's entry points: each getter returns one BLE-layer object, and Builder
 * collects the BleModule and Scheduler needed before build(). BleComponent supplies the
 * implementation, where some getters return a cached shared object and others a new one per call.
 */
package ble.di;

import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;
import app.ble.characteristic.GattConnection;
import app.ble.characteristic.RxGattClient;
import app.ble.common.BluetoothGattLogger;
import characteristic.CharacteristicFactory;

import com.pririrex.minimed.connect.ble.api.gap.BleDeviceManagerRx;
import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralRx;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServer;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;

import io.reactivex.Scheduler;

/**
 * Provides access to all downstream dependencies.
 */
public interface BleApiComponent {

  FeatureFlags getBatteryApi();
  BluetoothPermissionChecker getTimeApi();
  BluetoothGattLogger getGattLogger();
  GattStreamWriterApi getStreamWriter();
  CharacteristicFactory getScanFilterApi();
  BleGapPeripheralRx getGapApi();
  GattStreamReaderApi getStreamReader();
  RxGattClient getCharacteristicsApi();
  GattConnection getConnectionApi();
  RxGattServer getServerApi();
  GattServer getServerCallbacks();
  BleDeviceManagerRx getGapManager();

  /**
   * Both module and scheduler must be set before build(). The implementation in BleComponent
   * throws IllegalStateException if either is missing and NullPointerException if null is passed
   * to a setter.
   */
  interface Builder {
    BleApiComponent build();
    Builder module(BleModule bluetoothModule);
    Builder scheduler(Scheduler scheduler);
  }
}
