/*
 * Builds PumpConnectionApiImpl objects for Dagger from fourteen Providers. These cover the GATT
 * server and client, advertising, bonding, SAKE cipher control, device info, compatibility
 * checking, connection status, network state, a set of GATT services, challenge handling, a
 * post-connection routine, a Scheduler and a pump listener. The constructor or create() only
 * stores the Providers. Each get() resolves every one of them and hands the values to
 * newInstance(), which passes them unchanged to PumpConnectionApiImpl's constructor. Nothing is
 * cached, so every get() yields a separate object with whatever sharing the Providers' own
 * bindings give.
 */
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
import compatibility.PumpCompatibilityChecker;
import app.pump.PostConnectionRoutine;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import java.util.Set;

import pump.deviceinfo.DeviceInfoSource;

public final class PumpConnectionApiProvider implements Factory<PumpConnectionApiImpl> {
  /**
   * No Provider is resolved when this class is built, so the cost of creating a dependency, and
   * any failure in doing so, surfaces at the first get() call instead.
   */
  private final Provider<RxGattServer> gattServerProvider;

  private final Provider<BleGapPeripheralRx> advertiserProvider;

  private final Provider<BleDeviceManagerRx> bondManagerProvider;

  private final Provider<SakeCipherControl> sakeCipherControlProvider;

  private final Provider<RxGattClient> gattClientProvider;

  private final Provider<DeviceInfoSource> deviceInfoSourceProvider;

  /**
   * Despite its name, this field supplies a PumpCompatibilityChecker, which newInstance() receives
   * as its connectionManager argument; go by the type when rewiring.
   */
  private final Provider<PumpCompatibilityChecker> connectionManagerProvider;

  private final Provider<ConnectionStatusSource> connectionStatusSourceProvider;

  private final Provider<NetworkOperationalStateManager> networkStateManagerProvider;

  /**
   * The whole Set<GattService> is resolved as one value and passed on as-is; an empty set reaches
   * PumpConnectionApiImpl unchanged.
   */
  private final Provider<Set<GattService>> gattServicesProvider;

  private final Provider<ChallengeHandler> challengeHandlerProvider;

  private final Provider<PostConnectionRoutine> postConnectionRoutineProvider;

  /**
   * The Scheduler is only forwarded here, so the threads the implementation runs on depend on
   * which Scheduler is bound to this Provider.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<PumpListener> pumpListenerProvider;

  public PumpConnectionApiProvider(
      Provider<RxGattServer> gattServerProvider,
      Provider<BleGapPeripheralRx> advertiserProvider,
      Provider<BleDeviceManagerRx> bondManagerProvider,
      Provider<SakeCipherControl> sakeCipherControlProvider,
      Provider<RxGattClient> gattClientProvider,
      Provider<DeviceInfoSource> deviceInfoSourceProvider,
      Provider<PumpCompatibilityChecker> connectionManagerProvider,
      Provider<ConnectionStatusSource> connectionStatusSourceProvider,
      Provider<NetworkOperationalStateManager> networkStateManagerProvider,
      Provider<Set<GattService>> gattServicesProvider,
      Provider<ChallengeHandler> challengeHandlerProvider,
      Provider<PostConnectionRoutine> postConnectionRoutineProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<PumpListener> pumpListenerProvider) {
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

  /**
   * Equivalent to the constructor. The constructor, create(), newInstance() and get() share one
   * parameter order, and all four must change together with PumpConnectionApiImpl's constructor
   * when a dependency is added or removed.
   */
  public static PumpConnectionApiProvider create(Provider<RxGattServer> gattServerProvider,
      Provider<BleGapPeripheralRx> advertiserProvider,
      Provider<BleDeviceManagerRx> bondManagerProvider,
      Provider<SakeCipherControl> sakeCipherControlProvider, Provider<RxGattClient> gattClientProvider,
      Provider<DeviceInfoSource> deviceInfoSourceProvider,
      Provider<PumpCompatibilityChecker> connectionManagerProvider,
      Provider<ConnectionStatusSource> connectionStatusSourceProvider,
      Provider<NetworkOperationalStateManager> networkStateManagerProvider,
      Provider<Set<GattService>> gattServicesProvider,
      Provider<ChallengeHandler> challengeHandlerProvider,
      Provider<PostConnectionRoutine> postConnectionRoutineProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<PumpListener> pumpListenerProvider) {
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
   * Lets callers that already hold the fourteen values build the implementation without Providers.
   * Arguments map one-to-one, in order, onto PumpConnectionApiImpl's constructor.
   */
  public static PumpConnectionApiImpl newInstance(RxGattServer gattServer, BleGapPeripheralRx advertiser,
      BleDeviceManagerRx bondManager, SakeCipherControl sakeCipherControl, RxGattClient gattClient,
      DeviceInfoSource deviceInfoSource, PumpCompatibilityChecker connectionManager,
      ConnectionStatusSource connectionStatusSource,
      NetworkOperationalStateManager networkStateManager, Set<GattService> gattServices,
      ChallengeHandler challengeHandler, PostConnectionRoutine postConnectionRoutine,
      Scheduler scheduler, PumpListener pumpListener) {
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
    // Resolves the fourteen Providers in field order on every call. If one throws, the values
    // resolved before it are dropped and no instance is returned.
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
