package pump.connect;

import app.ble.characteristic.RxGattClient;
import app.pairing.challenge.ChallengeHandler;
import app.pairing.session.SakeCipherControl;
import app.pump.callback.PumpListener;

import com.pririrex.minimed.connect.ble.api.gap.BleDeviceManagerRx;
import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralRx;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattService;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServer;

import connect.ble.nos.NetworkOperationalStateManager;

import connection.api.ConnectionStatusSource;
import connection.setup.ConnectionManager;
import connection.setup.PostConnectionRoutine;

import ej.d_2;

import ik.a_2;

import io.reactivex.b0_2;

import java.util.Set;

import pump.deviceinfo.DeviceInfoSource;

/**
 * Builds a new PumpConnectionApiImpl on each get() from fourteen injected providers.
 */
public final class PumpConnectionApiProvider implements d_2<PumpConnectionApiImpl> {
  private final a_2<RxGattServer> gattServerProvider;

  /**
   * advertiserProvider supplies the BleGapPeripheralRx, and bondManagerProvider supplies the
   * BleDeviceManagerRx.
   */
  private final a_2<BleGapPeripheralRx> advertiserProvider;

  private final a_2<BleDeviceManagerRx> bondManagerProvider;

  private final a_2<SakeCipherControl> sakeCipherControlProvider;

  private final a_2<RxGattClient> gattClientProvider;

  private final a_2<DeviceInfoSource> deviceInfoSourceProvider;

  private final a_2<ConnectionManager> connectionManagerProvider;

  private final a_2<ConnectionStatusSource> connectionStatusSourceProvider;

  private final a_2<NetworkOperationalStateManager> networkStateManagerProvider;

  /**
   * One provider call yields the whole set of GATT services, not one call per service.
   */
  private final a_2<Set<GattService>> gattServicesProvider;

  private final a_2<ChallengeHandler> challengeHandlerProvider;

  private final a_2<PostConnectionRoutine> postConnectionRoutineProvider;

  private final a_2<b0_2> schedulerProvider;

  private final a_2<PumpListener> pumpListenerProvider;

  /**
   * Parameter order must stay the same in the constructor, create() and newInstance(). All
   * fourteen provider types differ, so a swapped pair fails to compile rather than misrouting a
   * dependency.
   */
  public PumpConnectionApiProvider(
      a_2<RxGattServer> gattServerProvider,
      a_2<BleGapPeripheralRx> advertiserProvider,
      a_2<BleDeviceManagerRx> bondManagerProvider,
      a_2<SakeCipherControl> sakeCipherControlProvider,
      a_2<RxGattClient> gattClientProvider,
      a_2<DeviceInfoSource> deviceInfoSourceProvider,
      a_2<ConnectionManager> connectionManagerProvider,
      a_2<ConnectionStatusSource> connectionStatusSourceProvider,
      a_2<NetworkOperationalStateManager> networkStateManagerProvider,
      a_2<Set<GattService>> gattServicesProvider,
      a_2<ChallengeHandler> challengeHandlerProvider,
      a_2<PostConnectionRoutine> postConnectionRoutineProvider,
      a_2<b0_2> schedulerProvider,
      a_2<PumpListener> pumpListenerProvider) {
    this.gattServerProvider = gattServerProvider;
    this.advertiserProvider = advertiserProvider;
    this.bondManagerProvider = bondManagerProvider;
    this.sakeCipherControlProvider = sakeCipherControlProvider;
    this.gattClientProvider = gattClientProvider;
    this.deviceInfoSourceProvider = deviceInfoSourceProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.connectionStatusSourceProvider = connectionStatusSourceProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.gattServicesProvider = gattServicesProvider;
    this.challengeHandlerProvider = challengeHandlerProvider;
    this.postConnectionRoutineProvider = postConnectionRoutineProvider;
    this.schedulerProvider = schedulerProvider;
    this.pumpListenerProvider = pumpListenerProvider;
  }

  public static PumpConnectionApiProvider create(a_2<RxGattServer> gattServerProvider,
      a_2<BleGapPeripheralRx> advertiserProvider,
      a_2<BleDeviceManagerRx> bondManagerProvider,
      a_2<SakeCipherControl> sakeCipherControlProvider, a_2<RxGattClient> gattClientProvider,
      a_2<DeviceInfoSource> deviceInfoSourceProvider,
      a_2<ConnectionManager> connectionManagerProvider,
      a_2<ConnectionStatusSource> connectionStatusSourceProvider,
      a_2<NetworkOperationalStateManager> networkStateManagerProvider,
      a_2<Set<GattService>> gattServicesProvider,
      a_2<ChallengeHandler> challengeHandlerProvider,
      a_2<PostConnectionRoutine> postConnectionRoutineProvider,
      a_2<b0_2> schedulerProvider,
      a_2<PumpListener> pumpListenerProvider) {
    return new PumpConnectionApiProvider(
           gattServerProvider,
        advertiserProvider,
        bondManagerProvider,
        sakeCipherControlProvider,
        gattClientProvider,
        deviceInfoSourceProvider,
        connectionManagerProvider,
        connectionStatusSourceProvider,
        networkStateManagerProvider,
        gattServicesProvider,
        challengeHandlerProvider,
        postConnectionRoutineProvider,
        schedulerProvider,
        pumpListenerProvider
           );
  }

  /**
   * Builds PumpConnectionApiImpl directly from resolved dependencies. The argument order mirrors
   * its constructor, and the distinct types make a wrong order a compile error.
   */
  public static PumpConnectionApiImpl newInstance(RxGattServer gattServer, BleGapPeripheralRx advertiser,
      BleDeviceManagerRx bondManager, SakeCipherControl sakeCipherControl, RxGattClient gattClient,
      DeviceInfoSource deviceInfoSource, ConnectionManager connectionManager,
      ConnectionStatusSource connectionStatusSource,
      NetworkOperationalStateManager networkStateManager, Set<GattService> gattServices,
      ChallengeHandler challengeHandler, PostConnectionRoutine postConnectionRoutine,
      b0_2 scheduler, PumpListener pumpListener) {
    return new PumpConnectionApiImpl(
       gattServer,
        advertiser,
        bondManager,
        sakeCipherControl,
        gattClient,
        deviceInfoSource,
        connectionManager,
        connectionStatusSource,
        networkStateManager,
        gattServices,
        challengeHandler,
        postConnectionRoutine,
        scheduler,
        pumpListener
       );
  }

  @Override
  public PumpConnectionApiImpl get() {
    // Every call resolves all fourteen providers again, in declaration order. Whether two
    // instances share a dependency is decided by those providers.
    return newInstance(
        gattServerProvider.get(),
        advertiserProvider.get(),
        bondManagerProvider.get(),
        sakeCipherControlProvider.get(),
        gattClientProvider.get(),
        deviceInfoSourceProvider.get(),
        connectionManagerProvider.get(),
        connectionStatusSourceProvider.get(),
        networkStateManagerProvider.get(),
        gattServicesProvider.get(),
        challengeHandlerProvider.get(),
        postConnectionRoutineProvider.get(),
        schedulerProvider.get(),
        pumpListenerProvider.get());
  }
}
