/*
 * Hand-built dependency graph for the BLE layer. builder() collects a BleModule and a Scheduler,
 * build() creates BleComponentImpl, and initialize() wires a chain of factory providers in which
 * each later provider reads earlier fields. Most providers are wrapped in DoubleCheck, so each
 * object is created on first request and then reused for the life of the component, and the
 * getters simply read those providers. The stream reader, the stream writer and
 * CharacteristicFactory are built fresh on every call.
 */
package ble.di;

import android.content.Context;
import android.os.Handler;

import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;
import app.ble.characteristic.GattClientFactory;
import app.ble.characteristic.GattConnection;
import app.ble.characteristic.RxGattClient;
import app.ble.characteristic.RxGattClientImpl;
import app.ble.common.BluetoothGattLogger;
import characteristic.CharacteristicFactory;
import gatt.BluetoothComponents;
import gatt.GattServerOpener;
import gatt.ServerCallbackRegistry;

import com.pririrex.minimed.connect.ble.api.gap.BleDeviceManagerRx;
import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralRx;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServerImpl;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class BleComponent {
  /**
   * Returns a new builder on each call; builders share no state.
   */
  public static BleApiComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /**
   * Holds the two required inputs until build().
   */
  private static final class ComponentBuilder
      implements BleApiComponent.Builder {
    private BleModule module;

    private Scheduler scheduler;

    @Override
    public ComponentBuilder module(BleModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ComponentBuilder scheduler(Scheduler scheduler) {
      this.scheduler = Preconditions.checkNotNull(scheduler);
      return this;
    }

    @Override
    public BleApiComponent build() {
      // Both requirements are checked here rather than in the setters, so a builder missing either
      // input throws IllegalStateException at build time.
      Preconditions.checkBuilderRequirement(scheduler, Scheduler.class);
      Preconditions.checkBuilderRequirement(module, BleModule.class);
      return new BleComponentImpl(module, scheduler);
    }
  }

  private static final class BleComponentImpl implements BleApiComponent {
    private final BleComponentImpl component = this;

    private Provider<Context> contextProvider;

    private Provider<Handler> handlerProvider;

    private Provider<BluetoothComponents> bluetoothComponentsProvider;

    private Provider<GattServerOpener> gattServerOpenerProvider;

    private Provider<Scheduler> schedulerProvider;

    private Provider<RxGattServerImpl> rxGattServerImplProvider;

    private Provider<RxGattServer> rxGattServerProvider;

    private Provider<BluetoothGattLogger> pumpStateApiProvider;

    private Provider<GattClientFactory> gattClientFactoryProvider;

    private Provider<RxGattClientImpl> rxGattClientImplProvider;

    private Provider<RxGattClient> characteristicsApiProvider;

    private Provider<BleGapPeripheralRx> gapApiProvider;

    private Provider<ServerCallbackRegistry> serverCallbackRegistryProvider;

    private Provider<BleDeviceManagerRx> gapManagerProvider;

    private Provider<GattServer> serverCallbacksProvider;

    private Provider<GattConnection> connectionApiProvider;

    private Provider<FeatureFlags> batteryApiProvider;

    private Provider<BluetoothPermissionChecker> timeApiProvider;

    private BleComponentImpl(BleModule bleModule, Scheduler schedulerParam) {

      initialize(bleModule, schedulerParam);

    }

    /**
     * Order matters. Every provider must be assigned after the fields it reads, because the
     * factories capture the field values, and a field not yet assigned would be captured as null.
     * For example, bluetoothComponentsProvider must exist before gattServerOpenerProvider,
     * serverCallbackRegistryProvider and batteryApiProvider are built from it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BleModule bleModule, final Scheduler schedulerParam) {
      // This provider is not cached, but it only returns the module's stored Context, so each call
      // yields the same object.
      this.contextProvider = ContextFactory.create(bleModule);
      // Cached so that the handler thread started by BleModule.provideHandler is created once per
      // component.
      this.handlerProvider = DoubleCheck.provider(HandlerFactory.instance());
      // One BluetoothComponents per component; the opener, callback registry and feature flags
      // below all come from this single instance.
      this.bluetoothComponentsProvider = DoubleCheck.provider(GattApiFactory.create(bleModule, handlerProvider));
      this.gattServerOpenerProvider = DoubleCheck.provider(GattStateFactory.create(bluetoothComponentsProvider));
      // InstanceFactory wraps the builder's scheduler so it can be passed like any other provider;
      // every consumer gets that same object.
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // This single RxGattServerImpl backs both getServerApi and getServerCallbacks, so both
      // return the same object.
      this.rxGattServerImplProvider = DoubleCheck.provider(GattServerFactory.create(contextProvider, gattServerOpenerProvider, schedulerProvider));
      this.rxGattServerProvider = DoubleCheck.provider(ServerApiFactory.create(rxGattServerImplProvider));
      this.pumpStateApiProvider = DoubleCheck.provider(PumpStateApiFactory.instance());
      this.gattClientFactoryProvider = DoubleCheck.provider(StreamCharacteristicsFactory.create(pumpStateApiProvider));
      // Shared RxGattClientImpl; getCharacteristicsApi and getConnectionApi both resolve to this
      // one instance.
      this.rxGattClientImplProvider = DoubleCheck.provider(BleTransportFactory.create(contextProvider, gattServerOpenerProvider, schedulerProvider, gattClientFactoryProvider));
      this.characteristicsApiProvider = DoubleCheck.provider(CharacteristicsApiFactory.create(rxGattClientImplProvider));
      this.gapApiProvider = DoubleCheck.provider(GapApiFactory.create(gattServerOpenerProvider, schedulerProvider));
      // Supplies the ServerCallbackRegistry from BluetoothComponents, which gapManagerProvider on
      // the next line reads.
      this.serverCallbackRegistryProvider = DoubleCheck.provider(ScanFilterFactory.create(bluetoothComponentsProvider));
      this.gapManagerProvider = DoubleCheck.provider(GapManagerFactory.create(gattServerOpenerProvider, serverCallbackRegistryProvider, schedulerProvider));
      this.serverCallbacksProvider = DoubleCheck.provider(ServerCallbacksFactory.create(rxGattServerImplProvider));
      this.connectionApiProvider = DoubleCheck.provider(ConnectionApiFactory.create(rxGattClientImplProvider));
      this.batteryApiProvider = DoubleCheck.provider(BatteryApiFactory.create(bluetoothComponentsProvider));
      this.timeApiProvider = DoubleCheck.provider(TimeApiFactory.create(contextProvider));

    }

    @Override
    public FeatureFlags getBatteryApi() {
      return batteryApiProvider.get();
    }

    @Override
    public BluetoothPermissionChecker getTimeApi() {
      return timeApiProvider.get();
    }

    @Override
    public BluetoothGattLogger getGattLogger() {
      return pumpStateApiProvider.get();
    }

    @Override
    public GattStreamWriterApi getStreamWriter() {
      // Not cached: each call builds a new GattStreamWriterApiImpl.
      return StreamWriterFactory.createStreamWriter();
    }

    @Override
    public CharacteristicFactory getScanFilterApi() {
      // Constructed directly on every call, with no provider or cache.
      return new CharacteristicFactory();
    }

    @Override
    public BleGapPeripheralRx getGapApi() {
      return gapApiProvider.get();
    }

    @Override
    public GattStreamReaderApi getStreamReader() {
      // Not cached: each call builds a new GattStreamReaderApiImpl.
      return StreamReaderFactory.createStreamReader();
    }

    @Override
    public RxGattClient getCharacteristicsApi() {
      return characteristicsApiProvider.get();
    }

    @Override
    public GattConnection getConnectionApi() {
      return connectionApiProvider.get();
    }

    @Override
    public RxGattServer getServerApi() {
      return rxGattServerProvider.get();
    }

    @Override
    public GattServer getServerCallbacks() {
      return serverCallbacksProvider.get();
    }

    @Override
    public BleDeviceManagerRx getGapManager() {
      return gapManagerProvider.get();
    }
  }
}
