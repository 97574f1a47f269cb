/*
 * Supplies the objects the BLE component is built from. The instance holds the Context and the
 * fake-or-real choice, which getContext and provideGattApi use; every other provider is static and
 * builds its result only from its arguments. The four interface providers at the end return the
 * implementation passed in, unchanged, which is how one cached client or server object is exposed
 * under two interfaces.
 */
package ble.di;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.BluetoothPermissionMonitor;
import app.bluetooth.state.FeatureFlags;
import app.bluetooth.state.FeatureFlagsImpl;
import app.ble.characteristic.GattClientFactory;
import app.ble.characteristic.GattClientFactoryImpl;
import app.ble.characteristic.GattConnection;
import app.ble.characteristic.RxGattClient;
import app.ble.characteristic.RxGattClientImpl;
import app.ble.common.BluetoothGattLogger;
import app.ble.common.BluetoothGattLoggerImpl;
import gatt.BluetoothComponents;
import gatt.GattServerOpener;
import gatt.ServerCallbackRegistry;
import app.bluetooth.AndroidBluetoothComponents;
import bluetooth.BluetoothModule;

import com.pririrex.minimed.connect.ble.api.gap.AdvertiseDataFactoryImpl;
import com.pririrex.minimed.connect.ble.api.gap.AdvertiseSettingsFactoryImpl;
import com.pririrex.minimed.connect.ble.api.gap.BleDeviceManagerRx;
import com.pririrex.minimed.connect.ble.api.gap.BleDeviceManagerRxImpl;
import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralRx;
import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralRxImpl;
import com.pririrex.minimed.connect.ble.api.gatt.server.DefaultGattServerFactory;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServerImpl;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApiImpl;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApiImpl;

import dagger.Lazy;

import io.reactivex.Scheduler;

/**
 * Module that provides the application context and the real or fake Bluetooth components.
 */
public final class BleModule {
  private final Context context;
  private final boolean useFakeBle;

  /**
   * useFakeBle is read on each provideGattApi call; the component makes that call once, so the
   * choice is fixed per component.
   */
  public BleModule(Context context, boolean useFakeBle) {
    this.context = context;
    this.useFakeBle = useFakeBle;
  }

  Context getContext() {
    return context;
  }

  /**
   * Passes the opener's settings rather than the opener itself, and reorders the arguments to
   * match the RxGattClientImpl constructor.
   */
  static RxGattClientImpl provideRxGattClientImpl(Context context, GattServerOpener serverOpener, Scheduler scheduler, GattClientFactory clientFactory) {
    return new RxGattClientImpl(context, serverOpener.getSettings(), clientFactory, scheduler);
  }

  static RxGattServerImpl provideRxGattServerImpl(Context context, GattServerOpener serverOpener, Scheduler scheduler) {
    return new RxGattServerImpl(serverOpener, context, new DefaultGattServerFactory(), scheduler);
  }

  static BleDeviceManagerRx provideBleDeviceManager(GattServerOpener serverOpener, ServerCallbackRegistry callbackRegistry, Scheduler ioScheduler) {
    return new BleDeviceManagerRxImpl(serverOpener, callbackRegistry, ioScheduler);
  }

  /**
   * Each call starts a new HandlerThread and returns a Handler on its looper, so work posted to it
   * runs on that background thread rather than on the caller's. The component caches the result,
   * so only one thread is started per component.
   */
  static Handler provideHandler() {
    HandlerThread thread = new HandlerThread("BluetoothGattApiThread");
    thread.start();
    return new Handler(thread.getLooper());
  }

  /**
   * The handler is fetched before the branch, so the Lazy is resolved and the handler thread is
   * started even when the fake BluetoothModule is chosen and the handler goes unused.
   */
  BluetoothComponents provideGattApi(Lazy<Handler> handlerLazy) {
    Handler handler = handlerLazy.get();
    return useFakeBle
            ? new BluetoothModule()
            : new AndroidBluetoothComponents(context, handler);
  }

  static GattServerOpener provideGattServerOpener(BluetoothComponents gattApi) {
    return gattApi.getServerOpener();
  }

  static ServerCallbackRegistry provideServerCallbackRegistry(BluetoothComponents gattApi) {
    return gattApi.getCallbackRegistry();
  }

  /**
   * Reads the adapter state from the components at this point and hands it to FeatureFlagsImpl.
   */
  static FeatureFlags provideFeatureFlags(BluetoothComponents gattApi) {
    return new FeatureFlagsImpl(gattApi.getAdapterState());
  }

  static BluetoothPermissionChecker provideBluetoothPermissionChecker(Context context) {
    return new BluetoothPermissionMonitor(context);
  }

  static BluetoothGattLogger provideBluetoothGattLogger() {
    return new BluetoothGattLoggerImpl();
  }

  static GattStreamReaderApi provideGattStreamReaderApi() {
    return new GattStreamReaderApiImpl();
  }

  static GattStreamWriterApi provideGattStreamWriterApi() {
    return new GattStreamWriterApiImpl();
  }

  static GattClientFactory provideGattClientFactory(BluetoothGattLogger pumpStateApi) {
    return new GattClientFactoryImpl(pumpStateApi);
  }

  /**
   * Each call creates fresh advertise data and advertise settings factories alongside the shared
   * opener and scheduler.
   */
  static BleGapPeripheralRx provideBleGapPeripheralRx(GattServerOpener gattServerOpener, Scheduler scheduler) {
    return new BleGapPeripheralRxImpl(
            gattServerOpener,
            new AdvertiseDataFactoryImpl(),
            new AdvertiseSettingsFactoryImpl(),
            scheduler);
  }

  /**
   * Identity binding: the same impl object is returned, typed only as RxGattClient; the three
   * methods below work the same way.
   */
  static RxGattClient provideRxGattClient(RxGattClientImpl impl) {
    return impl;
  }

  static GattConnection provideGattConnection(RxGattClientImpl impl) {
    return impl;
  }

  static RxGattServer provideRxGattServer(RxGattServerImpl impl) {
    return impl;
  }

  static GattServer provideGattServer(RxGattServerImpl impl) {
    return impl;
  }
}
