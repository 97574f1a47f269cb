/*
 * Runs the phone side of a Bluetooth LE link to a pump and reports progress as a stream of
 * PumpConnectionEvent2 values. fetchResponse pairs a new pump: it starts the GATT server and
 * pairing advertisement, waits for a qualifying device to connect and bond, connects a GATT
 * client, reads device info, sets up SAKE, optionally runs a passkey exchange, then runs the
 * network and post-connection routines. sendRequest reconnects to a known address and fails once
 * that address reads as not bonded. The passkey exchange waits for the non-empty parameters that
 * sendPayload pushes into sakeParams. closeConnection and connect tear the link down.
 */
package pump.connect;

import app.ble.characteristic.RxGattClient;

import app.log.LoggerFactory;

import app.pairing.challenge.ChallengeHandler;

import app.pairing.session.SakeCipherControl;

import app.pairing.session.SakeStatus;

import app.pump.callback.PumpListener;

import authentication.AuthenticationParameters;

import authentication.DisconnectReason;

import ble.format.BleLogFormat;

import com.pririrex.minimed.connect.ble.api.gap.AdvertisementData;

import com.pririrex.minimed.connect.ble.api.gap.AdvertisementDataType;

import com.pririrex.minimed.connect.ble.api.gap.AdvertiseMode;

import com.pririrex.minimed.connect.ble.api.gap.AdvertiseTxPower;

import com.pririrex.minimed.connect.ble.api.gap.BleDeviceManagerRx;

import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralError;

import com.pririrex.minimed.connect.ble.api.gap.BleGapPeripheralRx;

import com.pririrex.minimed.connect.ble.api.gap.BondState;

import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent;

import com.pririrex.minimed.connect.ble.api.gap.ManufacturerData;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientDisconnectionError;

import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientError;

import com.pririrex.minimed.connect.ble.api.gatt.server.BleGattServerError;

import com.pririrex.minimed.connect.ble.api.gatt.server.ConnectionState2;

import com.pririrex.minimed.connect.ble.api.gatt.server.DeviceState;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattService;

import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServer;

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;

import com.pririrex.minimed.ngpsdk.connect.pump.connect.exception.PumpConnectionError;

import com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.InvalidSake2PasskeyException;

import com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.exception.PumpDisconnectedException;

import com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.exception.PumpNotConnectedException;

import com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.exception.PumpUnpairedException;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeErrorException;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakePasskeyInvalidException;

import connection.api.ConnectionStatusSource;

import connection.api.SecureConnection;

import connect.ble.nos.NetworkOperationalStateManager;

import io.reactivex.Completable;

import io.reactivex.CompletableSource;

import io.reactivex.Flowable;

import io.reactivex.Scheduler;

import io.reactivex.Single;

import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.reactivestreams.Publisher;

import org.reactivestreams.Subscription;

import pump.connection.PumpConnectionEvent2;

import pump.deviceinfo.DeviceInfoSource;

import compatibility.PumpCompatibilityChecker;

import app.pump.PostConnectionRoutine;

/**
 * Handles generic Pump connection process like:
 * <ul>
 *     <li>Starting advertisement for connection to the new pump
 *     <li>Starting connection to the existing Pump
 *     <li>Basic SAKE 2.0 key exchange
 *     <li>Device info acquisition
 * </ul>
 */
public class PumpConnectionApiImpl implements SecureConnection {

    private static final org.slf4j.Logger log = LoggerFactory.getLogger("PumpConnectionApiImpl");

    /**
     * Holds the latest SAKE 2.0 parameters. submitPasskey writes real entries, emitSakeReset
     * writes EMPTY, and firstSakeParams reads them. A BehaviorSubject hands its current value to
     * each new subscriber, so a retry would see the old entry unless EMPTY is pushed first.
     * firstSakeParams skips EMPTY and waits for the next real entry.
     */
    private final io.reactivex.subjects.BehaviorSubject<AuthenticationParameters> sakeParams = io.reactivex.subjects.BehaviorSubject.create();

    private final RxGattServer gattServer;

    private final BleGapPeripheralRx advertiser;

    private final BleDeviceManagerRx bondManager;

    private final SakeCipherControl sakeHandshake;

    private final RxGattClient gattClient;

    private final DeviceInfoSource deviceInfoReader;

    private final PumpCompatibilityChecker compatibilityChecker;

    private final ConnectionStatusSource connectionStatusSource;

    private final NetworkOperationalStateManager networkStateManager;

    private final ChallengeHandler keyPublisher;

    private final PostConnectionRoutine postConnectionRoutine;

    /**
     * Runs the two-minute and fifteen-minute timeouts. Device info reads, post-connection work and
     * everything after the assisted disconnect also run on it.
     */
    private final Scheduler scheduler;

    /**
     * Told of advertising start and stop through onBondChanged, of a joined device through
     * onStatusChanged, and of raw bond events through onGapEvent.
     */
    private final PumpListener pumpConnectionState;

    /**
     * Only stores the collaborators. No Bluetooth work starts until a stream returned by one of
     * the public methods is subscribed.
     */
    public PumpConnectionApiImpl(
            RxGattServer gattServer,
            BleGapPeripheralRx advertiser,
            BleDeviceManagerRx bondManager,
            SakeCipherControl sakeHandshake,
            RxGattClient gattClient,
            DeviceInfoSource deviceInfoReader,
            PumpCompatibilityChecker compatibilityChecker,
            ConnectionStatusSource connectionStatusSource,
            NetworkOperationalStateManager networkStateManager,
            Set<GattService> gattServices,
            ChallengeHandler keyPublisher,
            PostConnectionRoutine postConnectionRoutine,
            Scheduler scheduler,
            PumpListener pumpConnectionState) {
        this.gattServer = gattServer;
        this.advertiser = advertiser;
        this.bondManager = bondManager;
        this.sakeHandshake = sakeHandshake;
        this.gattClient = gattClient;
        this.deviceInfoReader = deviceInfoReader;
        this.compatibilityChecker = compatibilityChecker;
        this.connectionStatusSource = connectionStatusSource;
        this.networkStateManager = networkStateManager;
        this.keyPublisher = keyPublisher;
        this.postConnectionRoutine = postConnectionRoutine;
        this.scheduler = scheduler;
        this.pumpConnectionState = pumpConnectionState;
    }

    /**
     * Use this to connect to a new Pump.
     * It starts managed advertising until the pump connects to the phone.
     *
     * @param deviceId the identifier of this advertising session,
     *                 only its first 14 chars are advertised
     */
    @Override
    public Flowable<PumpConnectionEvent2> fetchResponse(String deviceId) {
        // The server start must complete before advertising begins. ADV_STARTED is emitted once
        // advertising is up, and only then does concatWith subscribe to awaitJoiningDevice. If no
        // device joins, advertising is stopped before the error goes on; a joined address moves on
        // to bonding and connection. The log hooks wrap the whole chain, so doFinally logs
        // completion on success, error and cancel alike.
        return startGattServer()
                .andThen(startAdvertising(true, deviceId)
                        .andThen(Flowable.just(advertisingStartedState())))
                .concatWith(awaitJoiningDevice()
                        .onErrorResumeNext(e -> stopAdvertisingOnFailure(e))
                        .flatMapPublisher(deviceAddress -> startNewPumpConnection(deviceAddress)))
                .doOnSubscribe(s -> logConnectNewPumpStarted(s))
                .doFinally(() -> logConnectNewPumpCompleted())
                .doOnError(e -> logConnectNewObteTor(e));
    }

    /**
     * Use this to connect to the previously paired pump.
     * It starts advertising
     * until the pump connects to the phone.
     *
     * @param deviceId      the identifier of this advertising session,
     *                      only its first 14 chars are advertised.
     * @param pumpAddress   physical address of the pump (MAC address)
     * @param sake2Passkey  SAKE 2.0 passkey provided manually,
     *                      can be null.
     */
    @Override
    public Flowable<PumpConnectionEvent2> sendRequest(
        String deviceId,
        String pumpAddress,
        Long sake2Passkey) {
        // Two branches run side by side: the bond watcher, which starts after the SAKE server is
        // prepared for pumpAddress, and the server, advertise and connect branch. Because they are
        // merged, a NOT_BONDED report for the address ends the whole stream with
        // PumpUnpairedException, even mid-connection. Inside the second branch,
        // awaitDeviceConnection is merged with the advertising start rather than concatenated, so
        // it already listens while advertising is starting. Unlike fetchResponse, this path has no
        // join timeout and no wait for bonding.
        return prepareSakeServerForPasskey(pumpAddress, sake2Passkey)
                .andThen(watchBondState(pumpAddress))
                .mergeWith(startGattServer()
                        .andThen(startAdvertising(false, deviceId)
                                .andThen(Flowable.just(advertisingStartedState()))
                                .mergeWith(awaitDeviceConnection(pumpAddress)
                                        .onErrorResumeNext(e -> stopAdvertisingOnError(e))
                                        .flatMapPublisher(deviceAddress -> startPumpConnectFlow(deviceAddress)))))
                .doOnSubscribe(s -> logConnectPumpStarted(s))
                .doFinally(() -> logConnectPumpCompleted())
                .doOnError(e -> logConnectObteTor(e));
    }

    /**
     * Use this if you want to close connection to the Pump.
     */
    @Override
    public Completable closeConnection() {
        // Steps run one after another and stop at the first error: close the GATT client, stop
        // advertising, stop the GATT server. stopAdvertising swallows BleGapPeripheralError, so
        // that failure still lets the server stop. An error from close stops everything after it.
        return resetPairing()
                .andThen(stopAdvertising())
                .andThen(stopGattServer())
                .doOnComplete(() -> logConnectionClosed())
                .doOnError(e -> logCloseConnectionError(e));
    }

    /**
     * Disconnects from the Pump, trying an assisted disconnect first
     * and falling back to a regular one.
     *
     * @return completable indicating disconnection success or failure.
     */
    @Override
    public Completable connect() {
        // The assisted disconnect goes through networkStateManager. Any failure falls back to
        // gattClient.disconnect4. An error from that fallback is not caught again and
        // reaches the caller.
        return awaitServerReady()
                .observeOn(scheduler)
                .doOnSubscribe(s -> logAssistedDisconnect(s))
                .doOnComplete(() -> logAssistedDisconnectSucceeded())
                .doOnError(e -> logAssistedDisconnectFailed(e))
                .onErrorResumeNext(e -> disconnectRegularly(e));
    }

    /**
     * Sends passkey and public key to pending connection session.
     * This is used by external caller to provide SAKE 2.0 parameters.
     */
    @Override
    public Completable sendPayload(String passkey, byte[] publicKey) {
        // Nothing is checked or stored until the returned Completable is subscribed. An invalid
        // passkey then surfaces as onError with IllegalArgumentException, not as a thrown
        // exception.
        return Completable.fromAction(() -> submitPasskey(passkey, publicKey));
    }

    /**
     * fetchResponse calls this when waiting for a joining device fails. It stops advertising, then
     * re-emits the original error so the caller still sees it. If the stop fails with anything
     * other than BleGapPeripheralError, that stop error is emitted instead.
     */
    private SingleSource<String> stopAdvertisingOnFailure(Throwable e) {
        return stopAdvertising()
                .andThen(Single.error(e));
    }

    /**
     * Connects the GATT client to the bonded address. Each connection emission then triggers a
     * device info read and the full setup in connectPumpFlow.
     */
    private Publisher<PumpConnectionEvent2> startPumpFlow(String pumpId, Object connected) {
        return connectGattClient(pumpId)
                .flatMap(connected2 -> advertiseForInfo(pumpId, connected2));
    }

    /**
     * Reads device info once per GATT client connection, then hands the address and the info to
     * connectPumpFlow.
     */
    private Publisher<PumpConnectionEvent2> advertiseForInfo(String pumpId, Object connected2) {
        return readDeviceInfo()
                .flatMapPublisher(deviceInfo -> connectPumpFlow(pumpId, deviceInfo));
    }

    /**
     * Waits for this pump's bond. Only events whose address equals pumpId pass; each goes to the
     * listener, then handleBondState decides what to emit. The first timeout indicator fires after
     * two minutes if nothing has been emitted yet and switches to a PumpConnectionError. After one
     * item arrives, neverComplete supplies per-item indicators that do not fire. Example: BONDING,
     * then BONDED at 40 seconds, emits and disarms the timer. Only BONDING events for two minutes
     * fail.
     */
    private Flowable<Object> awaitPairing(String pumpId) {
        return bondManager
                .observeBondStateChanges()
                .filter(event -> isSameDevice(pumpId, event))
                .doOnNext(event -> onBondStateChanged(event))
                .flatMap(event -> handleBondState(pumpId, event))
                .timeout(
                        Flowable.timer(2, TimeUnit.MINUTES, scheduler),
                        timer -> neverComplete(timer),
                        Flowable.error(new PumpConnectionError("Pump did not paired within the timeout"))
                );
    }

    /**
     * Emits DEVICE_JOINED first, then waits for bonding while advertising is stopped in parallel
     * through mergeWith. concatMap runs one connection flow per bond emission, one at a time, so a
     * second BONDED event waits until the previous flow finishes.
     */
    private Publisher<PumpConnectionEvent2> startNewPumpConnection(String pumpId) {
        return Flowable
                .just(deviceJoinedState(pumpId))
                .concatWith(awaitPairing(pumpId)
                        .mergeWith(stopAdvertising())
                        .concatMap(bondState -> startPumpFlow(pumpId, bondState)));
    }

    /**
     * Reconnect path: emits DEVICE_JOINED, stops advertising, and only then connects the GATT
     * client. Each client connection emission leads to a device info read and completeConnection,
     * processed in order by concatMap.
     */
    private Publisher<PumpConnectionEvent2> startPumpConnectFlow(String pumpId) {
        return Flowable
                .just(deviceJoinedState(pumpId))
                .concatWith(stopAdvertising())
                .concatWith(connectGattClient(pumpId)
                        .concatMap(connected -> readInfoForConnection(pumpId, connected)));
    }

    /**
     * Counterpart of advertiseForInfo for reconnection. The device info feeds completeConnection
     * instead of the full pairing setup.
     */
    private Publisher<PumpConnectionEvent2> readInfoForConnection(String pumpId, Object connected) {
        return readDeviceInfo()
                .flatMapPublisher(deviceInfo -> completeConnection(pumpId, deviceInfo));
    }

    /**
     * Reconnection setup. It waits for the pump to be ready, completes SAKE if the status is not
     * AUTHORIZED, runs the network and post-connection routines, then emits PUMP_CONNECTED with
     * the device info. No passkey exchange happens on this path.
     */
    private Publisher<PumpConnectionEvent2> completeConnection(String pumpId, DeviceInfo deviceInfo) {
        return prepareSakeExchange()
                .andThen(finishConnection())
                .andThen(Flowable.just(pumpConnectedState(pumpId, deviceInfo)));
    }

    /**
     * Pairing setup, strictly in order. Push EMPTY into sakeParams so no earlier entry is reused.
     * Reset and command the SAKE server for this address. Wait up to two minutes for readiness.
     * Apply the compatibility result to setEnabled. Run the passkey exchange only when
     * isSake2Compatible is true. finishConnection runs after the exchange stream completes, and
     * PUMP_CONNECTED comes last. Example: a pump that is compatible but not SAKE 2.0 compatible
     * gets setEnabled(false) and goes straight from readiness to finishConnection.
     */
    private Publisher<PumpConnectionEvent2> connectPumpFlow(String pumpId, DeviceInfo deviceInfo) {
        return resetSakeServer()
                .andThen(prepareSakeServer(pumpId))
                .andThen(awaitPumpReady())
                .andThen(checkPumpCompatibility(deviceInfo))
                .andThen(isCompatibleSingle(deviceInfo)
                        .flatMapPublisher(compatible -> pairIfCompatible(pumpId, compatible)))
                .concatWith(finishConnection())
                .concatWith(Flowable.just(pumpConnectedState(pumpId, deviceInfo)));
    }

    /**
     * Resets the SAKE handshake before sending the command for pumpId, so each pairing attempt
     * starts from a reset state. The trailing onErrorResumeNext re-emits the same error, so
     * failures pass through after being logged.
     */
    private Completable prepareSakeServer(String pumpId) {
        return sakeHandshake.reset()
                .andThen(sakeHandshake.sendCommand(pumpId))
                .doOnComplete(() -> logSakeServerPrepared(pumpId))
                .doOnError(e -> logPrepareSakeError(e))
                .onErrorResumeNext(Completable::error);
    }

    /**
     * Used before reconnecting. Sends the command for pumpId without a reset, and passes the
     * manual passkey to setTimeout only when one was given; with null that step completes at once.
     */
    private Completable prepareSakeServerForPasskey(
        String pumpId,
        Long sake2Passkey) {
        return sakeHandshake.sendCommand(pumpId)
                .andThen(sake2Passkey != null
                        ? sakeHandshake.setTimeout(sake2Passkey)
                        : Completable.complete())
                .doOnComplete(() -> logSakeServerPreparedPasskey(pumpId, sake2Passkey))
                .doOnError(e -> logPrepareSakePasskeyError(e))
                .onErrorResumeNext(Completable::error);
    }

    /**
     * true starts the passkey exchange and its events. false completes empty, so connectPumpFlow
     * moves straight on to finishConnection.
     */
    private Publisher<PumpConnectionEvent2> pairIfCompatible(String pumpId, Boolean isCompatible) {
        return isCompatible
                ? pairWithPasskey(pumpId)
                : Flowable.empty();
    }

    /**
     * Completes or fails exactly as terminateConnection does. connect relies on that failure to
     * trigger its fallback.
     */
    private Completable awaitServerReady() {
        return networkStateManager.terminateConnection();
    }

    /**
     * Asks the compatibility checker when subscribed, logs the answer and feeds it to
     * runSakeIfNeeded. An exception from the checker becomes an error of this Completable.
     */
    private Completable checkPumpCompatibility(DeviceInfo deviceInfo) {
        return Single
                .fromCallable(() -> isCompatible(deviceInfo))
                .doOnSuccess(value -> logCompatibility(value))
                .flatMapCompletable(value -> runSakeIfNeeded(value));
    }

    /**
     * Passes the inverse of the compatibility answer to setEnabled: a compatible pump gets
     * setEnabled(false), an incompatible one setEnabled(true).
     */
    private CompletableSource runSakeIfNeeded(Boolean isCompatible) {
        return runSakeHandshake(!isCompatible);
    }

    private Boolean isCompatible(DeviceInfo deviceInfo) {
        return compatibilityChecker.isCompatible(deviceInfo);
    }

    /**
     * Evaluated lazily on subscription. RxJava 2's fromCallable signals NullPointerException when
     * the callable returns null, so a null answer from isSake2Compatible ends the pairing flow
     * with an error.
     */
    private Single<Boolean> isCompatibleSingle(DeviceInfo deviceInfo) {
        return Single.fromCallable(() -> isSakeCompatibleOrNull(deviceInfo));
    }

    private Boolean isSakeCompatibleOrNull(DeviceInfo deviceInfo) {
        return compatibilityChecker.isSake2Compatible(deviceInfo);
    }

    /**
     * Any GattException from configureNetwork or postConnectionRoutine is wrapped in PumpConnectionError.
     * Other errors pass through unchanged.
     */
    private Completable finishConnection() {
        // configureNetwork must complete before postConnectionRoutine is subscribed. subscribeOn
        // moves the subscription to both routines onto scheduler.
        return networkStateManager.configureNetwork()
                .andThen(postConnectionRoutine.execute())
                .subscribeOn(scheduler)
                .doOnComplete(() -> logPostConnectionCompleted())
                .doOnError(e -> logPostConnectionError(e))
                .onErrorResumeNext(e -> wrapPostConnectionError(e));
    }

    /**
     * Only BleGattServerError is wrapped in PumpConnectionError; other failures reach the caller
     * unchanged.
     */
    private Completable startGattServer() {
        return gattServer
                .startServer()
                .doOnComplete(() -> logServerStarted())
                .doOnError(e -> logServerStartError(e))
                .onErrorResumeNext(e -> wrapGattServerError(e));
    }

    /**
     * Errors are logged but neither wrapped nor suppressed, so a failed stop fails
     * closeConnection.
     */
    private Completable stopGattServer() {
        return gattServer
                .stopServer()
                .doOnComplete(() -> logServerStopped())
                .doOnError(e -> logServerStopError(e));
    }

    private Completable startAdvertising(boolean isPairing, String pumpId) {
        // The advertisement data is built when this method is called, not when the Completable is
        // subscribed. So a null pumpId throws during assembly instead of producing an onError.
        AdvertisementData data = buildAdvertisingParams(isPairing, pumpId);
        // A successful start also notifies the listener, through logAdvertisementStarted. Only
        // BleGapPeripheralError is wrapped in PumpConnectionError.
        return advertiser
                .startAdvertising(true, AdvertiseMode.LOW_LATENCY, AdvertiseTxPower.HIGH, data, null)
                .doOnSubscribe(s -> logStartingAdvertisement(pumpId, s))
                .doOnComplete(() -> logAdvertisementStarted(isPairing))
                .doOnError(e -> logAdvertisementError(e))
                .onErrorResumeNext(e -> wrapAdvertisementError(e));
    }

    /**
     * Any BleGapPeripheralError is turned into completion, so callers carry on as if advertising
     * had stopped. The listener is told only on a normal completion, because doOnComplete sits
     * before onErrorComplete. Other errors propagate.
     */
    private Completable stopAdvertising() {
        return advertiser
                .stopAdvertising()
                .doOnComplete(() -> onAdvertisementStopped())
                .doOnError(e -> logAdvertisementStopError(e))
                .onErrorComplete(e -> isGapPeripheralError(e));
    }

    /**
     * Builds one advertisement packet. It holds manufacturer data with id 505 carrying the 15-byte
     * payload, one service UUID chosen by mode, and the TX power level.
     */
    private AdvertisementData buildAdvertisingParams(boolean pairing, String pumpId) {
        // This first payload byte is 0 when pairing and 0x80 when reconnecting; the service UUID
        // below differs by mode too.
        byte sakeVersion = pairing ? (byte) 0 : (byte) 0x80;
        ManufacturerData manufacturerData = new ManufacturerData(
                505,
                buildPasskeyPayload(sakeVersion, pumpId));
        String gattServiceUuid = pairing
                ? "0000FE82-0000-1000-8000-00805F9B34FB"
                : "0000FE81-0000-1000-8000-00805F9B34FB";

        return new AdvertisementData.Builder(AdvertisementDataType.ADVERTISE_DATA)
                .addManufacturerData(manufacturerData)
                .addServiceUuid(UUID.fromString(gattServiceUuid))
                .setIncludeTxPowerLevel(true)
                .build();
    }

    /**
     * Maps failures. A BleGattClientDisconnectionError becomes PumpDisconnectedException with a
     * DisconnectReason from its status. Another BleGattClientError becomes PumpConnectionError.
     * Anything else passes unchanged. Each connection emission is logged and passed downstream.
     */
    private Flowable<Object> connectGattClient(String pumpId) {
        return gattClient
                .connect(pumpId)
                .doOnSubscribe(s -> logConnectingToGattClient(pumpId, s))
                .doOnNext((c) -> logGattClientConnected(pumpId, c))
                .doOnError(e -> logGattClientError(e))
                .onErrorResumeNext(e -> {
                    return mapGattClientError(e);
                });
    }

    /**
     * Takes the first CONNECTED state reported for exactly this address and yields the address. No
     * timeout applies, so it waits until a match arrives or the stream is disposed. If the state
     * stream completes without a match, firstOrError signals NoSuchElementException.
     */
    private Single<String> awaitDeviceConnection(String pumpId) {
        return gattServer
                .observeConnectionStates()
                .doOnSubscribe(s -> logWaitingForDevice(pumpId, s))
                .filter(d -> matchesDevice(pumpId, d))
                .filter(d -> isConnected(d))
                .doOnNext((d) -> logDeviceJoined(d))
                .firstOrError()
                .map(DeviceState::getAddress);
    }

    /**
     * The read runs on scheduler, and only GattException is wrapped, in PumpConnectionError.
     */
    private Single<DeviceInfo> readDeviceInfo() {
        return deviceInfoReader
                .getDeviceInfo()
                .subscribeOn(scheduler)
                .doOnSuccess(info -> logDeviceInfoRead(info))
                .doOnError(e -> logDeviceInfoError(e))
                .onErrorResumeNext(e -> mapDeviceInfoError(e));
    }

    /**
     * For a new pump any address may join, as long as it is CONNECTED and isSake2ProductId accepts
     * it. The filters come first, so the 15-minute timeout counts only matching states. When it
     * fires, the fallback logs and emits PumpNotConnectedException. firstOrError takes the first
     * match and ends the subscription.
     */
    private Single<String> awaitJoiningDevice() {
        return gattServer
                .observeConnectionStates()
                .filter(d -> isConnectedState(d))
                .filter(d -> isPairedDevice(d))
                .doOnNext((d) -> logDeviceJoinedForPairing(d))
                .timeout(15, TimeUnit.MINUTES, scheduler, Completable
                        .fromAction(() -> logPairingTimeout())
                        .andThen(Flowable.error(new PumpNotConnectedException())))
                .firstOrError()
                .map(DeviceState::getAddress);
    }

    /**
     * Every bond event, for any address, goes to the listener before filtering. After that only
     * this address counts, and the current state from getBondState is put in front. Each
     * NOT_BONDED value becomes PumpUnpairedException, and other states emit nothing, so this
     * stream contributes only errors. Example: a pump that starts NOT_BONDED fails at once; one
     * that starts BONDED fails when a change to NOT_BONDED arrives.
     */
    private Flowable<PumpConnectionEvent2> watchBondState(String pumpAddress) {
        return bondManager
                .observeBondStateChanges()
                .doOnNext(pumpConnectionState::onGapEvent)
                .filter(event -> matchesBondDevice(pumpAddress, event))
                .map(event -> extractBondState(event))
                .doOnNext(bondState -> logBondStateChanged(bondState))
                .startWith(bondManager.getBondState(pumpAddress).toFlowable())
                .filter(bondState -> isNotBonded(bondState))
                .flatMap(bondState -> unpairedError(pumpAddress, bondState));
    }

    /**
     * Emits WAITING_FOR_PASSKEY, waits for the next non-empty parameters and runs the exchange
     * with them. retry resubscribes the whole chain only for InvalidSake2PasskeyException, with no
     * limit on attempts. So a wrong passkey re-emits WAITING_FOR_PASSKEY and waits for a new
     * entry, while any other error ends the flow.
     */
    private Flowable<PumpConnectionEvent2> pairWithPasskey(String pumpId) {
        return Flowable
                .just(waitingForPasskeyState(pumpId))
                .concatWith(firstSakeParams()
                        .flatMapPublisher(sakeParams -> performSakeFlow(pumpId, sakeParams)))
                .retry(error -> isInvalidPasskey(error));
    }

    /**
     * Event order is PASSKEY_ENTERED, the handshake with the passkey, the public key send, then
     * PASSKEY_ACCEPTED carrying the passkey. A failed handshake skips the key send and the
     * acceptance event.
     */
    private Publisher<PumpConnectionEvent2> performSakeFlow(String pumpId, AuthenticationParameters authParams) {
        return Flowable
                .just(passkeyEnteredState(pumpId))
                .concatWith(performSakeHandshake(authParams.getPasskey()))
                .concatWith(sendPublicKey(authParams.getPublicKey()))
                .concatWith(Flowable.just(passkeyAcceptedState(pumpId, authParams.getPasskey())));
    }

    /**
     * The filter passes only non-empty parameters, so the EMPTY value from emitSakeReset is
     * skipped and the flow waits for submitPasskey. firstOrError takes one entry and unsubscribes,
     * which leaves the subject's value in place.
     */
    private Single<AuthenticationParameters> firstSakeParams() {
        return sakeParams
                .filter(params -> isSakeParamsIncomplete(params))
                .doOnSubscribe(s -> logWaitingSakeParams(s))
                .doOnNext(params -> logSakeParams(params))
                .firstOrError();
    }

    /**
     * Waits for sakeHandshake.stop to complete. It fails with PumpConnectionError if that takes
     * more than two minutes.
     */
    private Completable awaitPumpReady() {
        return sakeHandshake
                .stop()
                .timeout(
                        2, TimeUnit.MINUTES, scheduler,
                        Completable.error(new PumpConnectionError("Pump is not ready for SAKE")))
                .doOnSubscribe(s -> logWaitingPumpReady(s))
                .doOnComplete(() -> logPumpReadyForSake());
    }

    /**
     * After readiness, only the first SAKE status is read. AUTHORIZED is filtered out, which
     * leaves the Maybe empty, so the Completable finishes at once. Any other status waits on
     * observeCompletion. wrapSakeHandshakeError covers only the part after readiness, so a
     * readiness timeout keeps its own PumpConnectionError.
     */
    private Completable prepareSakeExchange() {
        return awaitPumpReady()
                .andThen(sakeHandshake
                        .observeValue()
                        .firstElement()
                        .doOnSuccess(s -> logSakeAuthStatus(s))
                        .filter(s -> isNotAuthorized(s))
                        .doOnSuccess(s -> logSakeRequired(s))
                        .flatMapCompletable(s -> awaitSakeReady(s))
                        .onErrorResumeNext(e -> wrapSakeHandshakeError(e)));
    }

    /**
     * Passes useSake2 to setEnabled. A SakeHandshakeErrorException resets the handshake before it
     * is reported as PumpConnectionError.
     */
    private Completable runSakeHandshake(boolean useSake2) {
        return sakeHandshake
                .setEnabled(useSake2)
                .doOnSubscribe(s -> logStartSakeHandshake(s))
                .doOnComplete(() -> logSakeHandshakeCompleted())
                .doOnError(e -> logSakeHandshakeError(e))
                .onErrorResumeNext(e -> mapHandshakeError(e));
    }

    /**
     * When the exchange continues depends only on completion of observeCompletion.
     */
    private CompletableSource awaitSakeReady(SakeStatus status) {
        return sakeHandshake.observeCompletion();
    }

    /**
     * Runs when the Completable from sendPayload is subscribed.
     */
    private void submitPasskey(String passkey, byte[] publicKey) {
        log.debug(
                "Provided SAKE 2.0 passkey and public key {}.",
                BleLogFormat.bytesToHex(publicKey));
        // The whole string must be exactly six digits. Example: 123456 passes, while 12345,
        // 1234567 and " 123456" fail.
        if (!Pattern.matches("\\d{6}", passkey)) {
            throw new IllegalArgumentException("Passkey value is invalid: '" + passkey + "'");
        }
        // Leading zeros do not survive the parse: 012345 becomes 12345.
        long passkeyLong = Long.parseLong(passkey);
        // Delivers the entry to any waiting firstSakeParams and keeps it as the subject's current
        // value.
        sakeParams.onNext(new AuthenticationParameters(passkeyLong, publicKey));
    }

    /**
     * Hands the public key to keyPublisher. Errors are logged and passed through unwrapped.
     */
    private Completable sendPublicKey(byte[] publicKey) {
        return keyPublisher
                .handle(publicKey)
                .doOnSubscribe(s -> logSendingPublicKey(s))
                .doOnComplete(() -> logPublicKeySent())
                .doOnError(e -> logPublicKeyError(e));
    }

    /**
     * Calls setTimeout with the passkey, then setEnabled(false). Errors go through mapSakeError,
     * which decides whether pairWithPasskey retries.
     */
    private Completable performSakeHandshake(long passkey) {
        return sakeHandshake
                .setTimeout(passkey)
                .andThen(sakeHandshake.setEnabled(false))
                .doOnSubscribe(s -> logSakeStarting(passkey, s))
                .doOnComplete(() -> logSake2Completed())
                .doOnError(e -> logSakeError(e))
                .onErrorResumeNext(e -> mapSakeError(e));
    }

    /**
     * Deferred to subscription, so the reset happens at its place in the chain and not when the
     * chain is built.
     */
    private Completable resetSakeServer() {
        return Completable.fromAction(() -> emitSakeReset());
    }

    private void emitSakeReset() {
        sakeParams.onNext(AuthenticationParameters.EMPTY);
    }

    /**
     * First step of closeConnection: closes the GATT client.
     */
    private Completable resetPairing() {
        return gattClient.close();
    }

    /**
     * An invalid passkey first clears sakeParams, so the retry in pairWithPasskey waits for a
     * fresh entry instead of reusing the rejected one; it then raises
     * InvalidSake2PasskeyException. A general handshake error resets the handshake and raises
     * PumpConnectionError, which is not retried. Anything else passes through.
     */
    private CompletableSource mapSakeError(Throwable error) {
        if (error instanceof SakeHandshakePasskeyInvalidException) {
            return resetSakeServer()
                    .andThen(Completable.error(new InvalidSake2PasskeyException(error)));
        } else if (error instanceof SakeHandshakeErrorException) {
            return sakeHandshake
                    .reset()
                    .andThen(Completable
                            .error(new PumpConnectionError("Error performing SAKE 2.0 handshake", error)));
        } else {
            return Completable.error(error);
        }
    }

    /**
     * Like the general branch of mapSakeError, but with no passkey case: reset, then
     * PumpConnectionError; other errors pass through.
     */
    private CompletableSource mapHandshakeError(Throwable error) {
        return error instanceof SakeHandshakeErrorException
                ? sakeHandshake
                        .reset()
                        .andThen(Completable.error(new PumpConnectionError("Error performing SAKE handshake", error)))
                : Completable.error(error);
    }

    /**
     * The log helpers that take a subscription or disposable do so only to fit the doOnSubscribe
     * callback signature.
     */
    private void logWaitingForDevice(String pumpId, Subscription s) {
        log.debug("Waiting for device to connect: {}.", pumpId);
    }

    private void logStartingAdvertisement(String pumpId, Disposable s) {
        log.debug("Starting advertisement, device ID {}.", pumpId);
    }

    private void logAdvertisementStoped() {
        log.debug("Advertisement stopped.");
    }

    private static void logConnectingToGattClient(String pumpId, Subscription s) {
        log.debug("Connecting to GATT client on {}.", pumpId);
    }

    private void logGattClientConnected(String pumpId, Object o) {
        log.debug("GATT client connected to {}.", pumpId);
    }

    private void logDeviceInfoRead(DeviceInfo deviceInfo) {
        log.debug("Read device info: {}.", deviceInfo);
    }

    private void logStartSakeHandshake(Disposable s) {
        log.debug("Starting SAKE handshake...");
    }

    private void logSakeHandshakeCompleted() {
        log.debug("Completed SAKE handshake.");
    }

    private void logCompatibility(Boolean isCompatible) {
        log.debug("Pump is compatible: {}.", isCompatible);
    }

    private void logPostConnectionCompleted() {
        log.debug("Completed post connection routines.");
    }

    private void logServerStarted() {
        log.debug("GATT server started.");
    }

    private void logConnectNewPumpStarted(Subscription s) {
        log.debug("Started Connect to New Pump flow.");
    }

    private void logConnectNewPumpCompleted() {
        log.debug("Completed Connect to New Pump flow.");
    }

    private void logConnectNewObteTor(Throwable throwable) {
        log.warn("Error during Connect to New Pump flow: {}", throwable.getMessage());
    }

    /**
     * Besides logging, this tells the listener that advertising started, on each successful start.
     */
    private void logAdvertisementStarted(boolean isPairing) {
        log.info("<BT_ADV_STARTED>");
        pumpConnectionState.onBondChanged(true);
        log.debug("Advertisement for {} started.", isPairing ? "pairing" : "connection");
    }

    private void logConnectPumpStarted(Subscription s) {
        log.debug("Started Connect to Pump flow.");
    }

    private void logConnectPumpCompleted() {
        log.debug("Completed Connect to Pump flow.");
    }

    private void logConnectObteTor(Throwable throwable) {
        log.warn("Error during Connect to Pump flow: {}", throwable.getMessage());
    }

    private void logGattClientError(Throwable throwable) {
        log.warn("Error of GATT client connection: {}.", throwable.getMessage());
    }

    private void logDeviceInfoError(Throwable throwable) {
        log.warn("Error reading device info: {}.", throwable.getMessage());
    }

    private void logPostConnectionError(Throwable e) {
        log.warn("Error performing post connection routines: {}.", e.getMessage());
    }

    private void logServerStartError(Throwable e) {
        log.warn("Error starting GATT server: {}.", e.getMessage());
    }

    private void logServerStopError(Throwable e) {
        log.warn("Error stopping GATT server: {}.", e.getMessage());
    }

    private void logAdvertisementStopError(Throwable e) {
        log.warn("Error stopping advertisement: {}.", e.getMessage());
    }

    private void logAdvertisementError(Throwable e) {
        log.warn("Error starting advertisement: {}.", e.getMessage());
    }

    private void logCloseConnectionError(Throwable e) {
        log.warn("Error closing connection: {}.", e.getMessage());
    }

    private static void logDeviceBonded(String pumpId) {
        log.debug("Device {} has bonded to the phone.", pumpId);
    }

    private static void logBondLost(BondStateChangeEvent event) {
        log.warn("Lost bonding to the device {}.", event.deviceAddress);
    }

    private void logWaitingSakeParams(io.reactivex.disposables.Disposable s) {
        log.debug("Waiting for SAKE 2.0 parameters entry...");
    }

    private void logSakeParams(AuthenticationParameters p) {
        log.debug("Got SAKE 2.0 parameters: {}", p);
    }

    private void logSendingPublicKey(Disposable s) {
        log.debug("Sending public key to the pump...");
    }

    private void logPublicKeySent() {
        log.debug("Public key sent successfully to the pump.");
    }

    private void logPublicKeyError(Throwable e) {
        log.warn("Failed to send public key to the pump: {}", e.getMessage());
    }

    private void logWaitingPumpReady(Disposable s) {
        log.debug("Waiting for the pump to get ready for SAKE.");
    }

    private void logPumpReadyForSake() {
        log.debug("Pump is ready for SAKE.");
    }

    private void logSakeAuthStatus(SakeStatus status) {
        log.debug("SAKE authentication status: {}.", status);
    }

    private void logSakeRequired(SakeStatus status) {
        log.debug("SAKE handshake is required.");
    }

    private void logSakeStarting(long passkey, Disposable s) {
        log.debug("Starting SAKE 2.0 handshake...");
    }

    private void logSake2Completed() {
        log.debug("Completed SAKE 2.0 handshake.");
    }

    private void logSakeError(Throwable e) {
        log.warn("Error during SAKE 2.0 handshake: {}.", e.getMessage());
    }

    private void logSakeServerPrepared(String pumpId) {
        log.debug("Prepared SAKE server for pairing: {}.", pumpId);
    }

    private void logSakeServerPreparedPasskey(String pumpId, Long sake2Passkey) {
        // Logs only whether a passkey was supplied, never its value.
        log.debug("Prepared SAKE server for {}, passkey provided: {}.", pumpId, sake2Passkey != null);
    }

    private void logSakeHandshakeError(Throwable e) {
        log.warn("Error during SAKE handshake: {}.", e.getMessage());
    }

    private void logPrepareSakeError(Throwable e) {
        log.warn("Error preparing SAKE server: {}.", e.getMessage());
    }

    private void logPrepareSakePasskeyError(Throwable e) {
        log.warn("Error preparing SAKE server: {}.", e.getMessage());
    }

    private void logServerStopped() {
        log.debug("GATT server stopped.");
    }

    private void logConnectionClosed() {
        log.debug("Closed connection.");
    }

    private void logAssistedDisconnect(Disposable s) {
        log.debug("Trying assisted disconnect.");
    }

    private void logAssistedDisconnectSucceeded() {
        log.debug("Assisted disconnect succeeded.");
    }

    private void logAssistedDisconnectFailed(Throwable e) {
        log.warn("Assisted disconnect failed, falling-back to regular: {}.", e.getMessage());
    }

    private void logRegularDisconnected() {
        log.debug("Completed regular disconnect.");
    }

    private void logRegularDisconnectError(Throwable error) {
        log.warn("Error during regular disconnect: {}.", error.getMessage());
    }

    /**
     * In these event factories, only PUMP_CONNECTED carries device info and only PASSKEY_ACCEPTED
     * carries the passkey; the other fields are null.
     */
    private static PumpConnectionEvent2 pumpConnectedState(String pumpId, DeviceInfo deviceInfo) {
        return new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.PUMP_CONNECTED, pumpId, deviceInfo, null);
    }

    private static PumpConnectionEvent2 passkeyAcceptedState(String pumpId, long passkey) {
        return new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.PASSKEY_ACCEPTED, pumpId, null, passkey);
    }

    private PumpConnectionEvent2 advertisingStartedState() {
        return new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.ADV_STARTED, null, null, null);
    }

    /**
     * Has side effects when the event is built: it logs and calls onStatusChanged(true, pumpId).
     * That happens as soon as the joined address reaches flatMapPublisher, before the event is
     * delivered downstream.
     */
    private PumpConnectionEvent2 deviceJoinedState(String pumpId) {
        log.info("<PUMP_CONNECTED>");
        pumpConnectionState.onStatusChanged(true, pumpId);
        return new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.DEVICE_JOINED, pumpId, null, null);
    }


    private PumpConnectionEvent2 passkeyEnteredState(String pumpId) {
        return new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.PASSKEY_ENTERED, pumpId, null, null);
    }

    private PumpConnectionEvent2 waitingForPasskeyState(String pumpId) {
        return new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.WAITING_FOR_PASSKEY, pumpId, null, null);
    }

    /**
     * Fixed 15-byte layout: byte 0 holds the mode byte and bytes 1 to 14 hold the start of pumpId,
     * zero-padded. Example: pumpId "AB12" gives the mode byte, the four bytes of AB12 and ten
     * zeros. A 20-character id keeps only its first 14.
     */
    private static byte[] buildPasskeyPayload(byte sakeVersion, String pumpId) {
        byte[] payload = new byte[15];

        payload[0] = sakeVersion;
        System.arraycopy(pumpId.getBytes(), 0, payload, 1, Math.min(14, pumpId.length()));

        return payload;
    }

    /**
     * Tells the listener that advertising stopped, then logs. This runs only when a stop completes
     * normally.
     */
    private void onAdvertisementStopped() {
        log.info("<BT_ADV_STOPPED>");
        pumpConnectionState.onBondChanged(false);
        logAdvertisementStoped();
    }

    private static void logDeviceJoined(DeviceState s) {
        log.debug("Device joined: {}.", s.getAddress());
    }

    private static void logDeviceJoinedForPairing(DeviceState s) {
        log.debug("Device joined for pairing: {}.", s.getAddress());
    }

    private static void logBondStateChanged(BondState bondState) {
        log.debug("Device bond state changed: {}.", bondState);
    }

    private static void logPairingTimeout() {
        log.warn("Timed out waiting for device to join.");
    }

    private static void logBondLostFor(String pumpId) {
        log.warn("Lost bonding to the device {}.", pumpId);
    }

    /**
     * Uses exact, case-sensitive String.equals, so an address differing only in letter case does
     * not match.
     */
    private static boolean isSameDevice(String pumpId, BondStateChangeEvent e) {
        return pumpId.equals(e.deviceAddress);
    }

    private void onBondStateChanged(BondStateChangeEvent e) {
        log.debug("Received bond state change event: {}.", e);
        pumpConnectionState.onGapEvent(e);
    }

    /**
     * Maps one bond change to at most one signal. BONDING to BONDED emits the event. BONDED to
     * NOT_BONDED fails with PumpUnpairedException. NOT_BONDED to BONDING, or NOT_BONDED to
     * NOT_BONDED, emits nothing and completes.
     */
    private static Publisher<Object> handleBondState(String pumpId, BondStateChangeEvent e) {
        if (e.currentBondState == BondState.BONDED) {
            return Completable
                    .fromAction(() -> logDeviceBonded(pumpId))
                    .andThen(Flowable.just(e));
        } else if (e.currentBondState == BondState.NOT_BONDED && e.previousBondState != BondState.NOT_BONDED) {
            return Completable
                    .fromAction(() -> logBondLost(e))
                    .andThen(Flowable.error(new PumpUnpairedException()));
        } else {
            return Flowable.empty();
        }
    }

    private static Publisher<PumpConnectionEvent2> unpairedError(String pumpId, BondState bondState) {
        return Completable
                .fromAction(() -> logBondLostFor(pumpId))
                .andThen(Flowable.error(new PumpUnpairedException()));
    }

    private static boolean matchesDevice(String pumpId, DeviceState d) {
        return pumpId.equals(d.getAddress());
    }

    /**
     * awaitJoiningDevice uses this to decide which connecting address to accept, passing it to
     * isSake2ProductId.
     */
    private boolean isPairedDevice(DeviceState d) {
        return compatibilityChecker.isSake2ProductId(d.getAddress());
    }

    private static boolean isConnected(DeviceState d) {
        return d.getState() == ConnectionState2.CONNECTED;
    }

    private static boolean matchesBondDevice(String pumpId, BondStateChangeEvent e) {
        return pumpId.equals(e.deviceAddress);
    }

    private static boolean isConnectedState(DeviceState d) {
        return d.getState() == ConnectionState2.CONNECTED;
    }

    private static BondState extractBondState(BondStateChangeEvent event) {
        return event.currentBondState;
    }

    private static boolean isNotBonded(BondState bondState) {
        return bondState == BondState.NOT_BONDED;
    }

    private static boolean isNotAuthorized(SakeStatus status) {
        return status != SakeStatus.AUTHORIZED;
    }

    /**
     * Returns true for non-empty parameters, which is what firstSakeParams keeps.
     */
    private static boolean isSakeParamsIncomplete(AuthenticationParameters s) {
        return !s.isEmpty();
    }

    private static boolean isInvalidPasskey(Throwable t) {
        return t instanceof InvalidSake2PasskeyException;
    }

    /**
     * Decides which stop errors stopAdvertising turns into completion.
     */
    private static boolean isGapPeripheralError(Throwable e) {
        return e instanceof BleGapPeripheralError;
    }

    /**
     * Used on the status path of prepareSakeExchange. Unlike mapHandshakeError, it does not reset
     * the handshake before wrapping.
     */
    private static CompletableSource wrapSakeHandshakeError(Throwable e) {
        return e instanceof SakeHandshakeErrorException
                ? Completable.error(new PumpConnectionError("Error performing SAKE handshake", e))
                : Completable.error(e);
    }

    /**
     * This wrapper and the ones below follow one pattern: a single expected failure type is
     * wrapped in PumpConnectionError with a step-specific message, and everything else is
     * re-emitted unchanged.
     */
    private static CompletableSource wrapAdvertisementError(Throwable e) {
        return e instanceof BleGapPeripheralError
                ? Completable.error(new PumpConnectionError("Failed to start advertisement", e))
                : Completable.error(e);
    }

    private static CompletableSource wrapGattServerError(Throwable e) {
        return e instanceof BleGattServerError
                ? Completable.error(new PumpConnectionError("Failed to start GATT server", e))
                : Completable.error(e);
    }

    private static CompletableSource wrapPostConnectionError(Throwable e) {
        return e instanceof GattException
                ? Completable.error(new PumpConnectionError("Error during post connection routines", e))
                : Completable.error(e);
    }

    private static SingleSource<DeviceInfo> mapDeviceInfoError(Throwable e) {
        return e instanceof GattException
                ? Single.error(new PumpConnectionError("Failed to read device info", e))
                : Single.error(e);
    }

    /**
     * Reconnect counterpart of stopAdvertisingOnFailure: it stops advertising, then re-emits the
     * original error.
     */
    private SingleSource<String> stopAdvertisingOnError(Throwable error) {
        return stopAdvertising()
                .andThen(Single.error(error));
    }

    /**
     * Cases are tested in this order: a disconnection error, whose status becomes a
     * DisconnectReason; then any other GATT client error; then pass-through.
     */
    private static Publisher<Object> mapGattClientError(Throwable e) {
        if (e instanceof BleGattClientDisconnectionError) {
            BleGattClientDisconnectionError error = (BleGattClientDisconnectionError) e;
            return Flowable.error(new PumpDisconnectedException(
                    DisconnectReason.fromValue(error.getStatus()), e));
        } else if (e instanceof BleGattClientError) {
            return Flowable.error(new PumpConnectionError("GATT client connection error", e));
        } else {
            return Flowable.error(e);
        }
    }

    /**
     * The cause of the failed assisted disconnect is not passed on. Only an error from disconnect
     * reaches the caller.
     */
    private Completable disconnectRegularly(Throwable e) {
        return gattClient
                .disconnect()
                .doOnComplete(() -> logRegularDisconnected())
                .doOnError(error -> logRegularDisconnectError(error));
    }

    /**
     * awaitPairing's per-item timeout selector. The returned Flowable never emits, so after the
     * first item no further timeout can fire.
     */
    private static Publisher<Object> neverComplete(Object o) {
        return Flowable.never();
    }
}
