/*
 * Stands in for a real pump link. Its two event streams emit a scripted ADV_STARTED,
 * DEVICE_JOINED, PUMP_CONNECTED sequence for a fixed address and identity, then stay open in
 * disconnectedStream(). That stage waits for connect() to push a value into the shared
 * connectionState processor and fails five seconds later with PumpDisconnectedException. The SAKE
 * side uses one BehaviorSubject: observeValue() reports it and observeCompletion() moves it to
 * AUTHORIZED. closeConnection() and sendPayload() only complete, after a delay or at once, without
 * touching either piece of state.
 */
package pump.connect;

import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientDisconnectionError;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.PnpId;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.SystemId;
import com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.exception.PumpDisconnectedException;

import app.factory.Pair2;
import app.log.LoggerFactory;
import app.pairing.session.PairingSession;
import app.pairing.session.SakeStatus;

import authentication.DisconnectReason;

import connection.api.SecureConnection;
import connection.params.ConnectionParams;
import connection.params.ObservationPhase;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import pump.connection.PumpConnectionEvent2;

/**
 * Simulated SecureConnection. It replays a fixed sequence of timed events; once a disconnect is
 * asked for (connect(), the assisted disconnect), it ends the connection stream with an
 * authentication-failure disconnect.
 * <p>
 * It is also the simulated pump's SAKE session (ConnectionModule hands it out as the
 * PairingSession when the pump is simulated): the simulated pump has no SAKE port to run the
 * handshake over, so the handshake asked for completes at once and the session is authorized.
 */
public class SimulatedPumpConnectionApi implements SecureConnection, PairingSession {

    /**
     * The logger is named by a fixed string rather than by the class, so log filters must match
     * that string.
     */
    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("PumpConnectionApiSimulationImpl");

    private final BehaviorSubject<Pair2<ObservationPhase, ConnectionParams>> connectionStateSubject = BehaviorSubject.create();
    /**
     * Shared trigger between connect() and every open event stream. Each value pushed here starts
     * one five-second countdown in each stream currently subscribed, and the Boolean itself is
     * ignored. A PublishProcessor replays nothing, so a value sent before a stream reaches its
     * disconnect stage is lost for that stream.
     */
    private final PublishProcessor<Boolean> connectionState = PublishProcessor.create();
    /**
     * Every instance starts UNAUTHORIZED, and only observeCompletion() moves it to AUTHORIZED;
     * nothing shown sets it back.
     */
    private final BehaviorSubject<SakeStatus> sakeStatus = BehaviorSubject.createDefault(SakeStatus.UNAUTHORIZED);

    /**
     * The constructor is package-private, so instances are built inside pump.connect, as
     * SimulatedPumpConnectionApiProvider.create() does.
     */
    SimulatedPumpConnectionApi() {
    }

    /**
     * The value is pushed when the Completable is subscribed, not when connect() is called. If no
     * event stream is in its disconnect stage at that moment, the value reaches nothing.
     */
    @Override
    public Completable connect() {
        // The assisted disconnect: the open connection stream ends with a disconnect error.
        return Completable.fromAction(() -> connectionState.onNext(false));
    }

    @Override
    public Flowable<PumpConnectionEvent2> fetchResponse(String pumpAddress) {
        // The delays add up, because concatWith subscribes to each part only after the previous
        // one completes. Events arrive about 1 s, 6 s and 13 s after subscription, on RxJava's
        // computation scheduler by default. pumpAddress is not used; every event carries the fixed
        // address and deviceInfo.
        return Flowable.just(
                new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.ADV_STARTED, "11:22:33:44:55:66", null, null))
                .delay(1, TimeUnit.SECONDS)
                .concatWith(
                        Flowable.just(
                                new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.DEVICE_JOINED, "11:22:33:44:55:66", null, null))
                                .delay(5, TimeUnit.SECONDS)
                )
                .concatWith(
                        Flowable.just(
                                new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.PUMP_CONNECTED, "11:22:33:44:55:66", deviceInfo, null))
                                .delay(7, TimeUnit.SECONDS)
                )
                .concatWith(disconnectedStream())
                .doOnSubscribe(SimulatedPumpConnectionApi::logConnectingToNewPump)
                .doOnError(SimulatedPumpConnectionApi::logConnectNewObteTor)
                .doOnComplete(SimulatedPumpConnectionApi::logConnectedToNewPump);
    }

    @Override
    public Flowable<PumpConnectionEvent2> sendRequest(String passkey, String pumpAddress, Long timeout) {
        // Same script as fetchResponse but with a shorter last step, so PUMP_CONNECTED arrives
        // about 9 s after subscription (1 + 5 + 3). passkey and timeout are ignored, and
        // pumpAddress is used only in the subscribe log.
        return Flowable.just(
                new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.ADV_STARTED, "11:22:33:44:55:66", null, null))
                .delay(1, TimeUnit.SECONDS)
                .concatWith(
                        Flowable.just(
                                new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.DEVICE_JOINED, "11:22:33:44:55:66", null, null))
                                .delay(5, TimeUnit.SECONDS)
                )
                .concatWith(
                        Flowable.just(
                                new PumpConnectionEvent2(PumpConnectionEvent2.PumpConnectionEventType.PUMP_CONNECTED, "11:22:33:44:55:66", deviceInfo, null))
                                .delay(3, TimeUnit.SECONDS)
                )
                .concatWith(disconnectedStream())
                .doOnSubscribe(disposable -> logConnectingToKnownPump(pumpAddress, disposable))
                .doOnError(SimulatedPumpConnectionApi::logConnectKnownObteTor)
                .doOnComplete(SimulatedPumpConnectionApi::logConnectedToKnownPump);
    }

    @Override
    public Completable closeConnection() {
        // Completes about 2 s after subscription. It does not push into connectionState, so open
        // event streams keep waiting for connect().
        return Completable.complete()
                .delay(2, TimeUnit.SECONDS)
                .doOnSubscribe(SimulatedPumpConnectionApi::logDisconnecting)
                .doOnComplete(SimulatedPumpConnectionApi::logDisconnected)
                .doOnError(SimulatedPumpConnectionApi::logDisconnectError);
    }

    @Override
    public Completable sendPayload(String targetDevice, byte[] payload) {
        // Completes at once; the target and payload are discarded.
        return Completable.complete();
    }

    @Override
    public Flowable<SakeStatus> observeValue() {
        // LATEST keeps only the newest status for a subscriber that falls behind. A new subscriber
        // first receives the current value, which is UNAUTHORIZED until observeCompletion() runs.
        return sakeStatus.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * The handshake with the simulated pump: nothing to exchange, the session is authorized.
     */
    @Override
    public Completable observeCompletion() {
        // The status changes on subscription, not on the call, and each subscription emits
        // AUTHORIZED again to current observers.
        return Completable.fromAction(() -> sakeStatus.onNext(SakeStatus.AUTHORIZED));
    }

    private Flowable<PumpConnectionEvent2> disconnectedStream() {
        // Subscribes to connectionState only when the concatenated stream reaches this stage.
        // flatMap gives each value its own timer: with two connect() calls 1 s apart, the first
        // timer's error ends the stream 5 s after the first call, and the second timer is
        // cancelled.
        return connectionState.flatMap(SimulatedPumpConnectionApi::errorAfterDelay);
    }

    /**
     * Takes a Disposable because Completable.doOnSubscribe supplies one; the Flowable logging
     * methods below take a Subscription instead. The argument is not used.
     */
    private static void logDisconnecting(io.reactivex.disposables.Disposable d) throws Exception {
        logger.info("Started disconnecting from pump...");
    }

    private static void logDisconnected() throws Exception {
        logger.info("Disconnected from pump.");
    }

    private static void logDisconnectError(Throwable throwable) throws Exception {
        logger.warn("Error while disconnecting from pump: {}.", throwable.getMessage());
    }

    //
    // simulated connector
    //
    private static void logConnectingToNewPump(org.reactivestreams.Subscription d) throws Exception {
        logger.info("Started connecting to new pump...");
    }

    private static void logConnectNewObteTor(Throwable throwable) throws Exception {
        logger.warn("Error connecting to new pump: {}", throwable.getMessage());
    }

    private static void logConnectedToNewPump() throws Exception {
        logger.info("Connected to new pump.");
    }

    private static void logConnectingToKnownPump(String pumpAddress, org.reactivestreams.Subscription d) throws Exception {
        logger.info("Started connecting to known pump {}...", pumpAddress);
    }

    private static void logConnectKnownObteTor(Throwable throwable) throws Exception {
        logger.warn("Error connecting to known pump: {}", throwable.getMessage());
    }

    private static void logConnectedToKnownPump() throws Exception {
        logger.info("Connected to known pump.");
    }

    /**
     * The raw Publisher return type lets these static methods serve directly as flatMap mappers.
     * The connected flag has no effect on the result.
     */
    private static org.reactivestreams.Publisher errorAfterDelay(Boolean connected) throws Exception {
        return Flowable
                .timer(5L, TimeUnit.SECONDS)
                .flatMap(SimulatedPumpConnectionApi::failAuthentication);
    }

    private static org.reactivestreams.Publisher failAuthentication(Long aLong) throws Exception {
        // Every disconnect the simulation produces is this same exception:
        // DisconnectReason.AUTHENTICATION_FAILURE with a BleGattClientDisconnectionError built
        // from 0x80. Code handling other disconnect reasons never sees them from this class.
        return Flowable.error(new PumpDisconnectedException(DisconnectReason.AUTHENTICATION_FAILURE, new BleGattClientDisconnectionError(0x80)));
    }

    /**
     * Fixed identity reported in every PUMP_CONNECTED event. It is static, so fetchResponse and
     * sendRequest report the same device. Its PnP product version is interface version 1.0.0
     * (SupportedVersions.V1_0_0), the pump type SolvaVo.PRE_AHCL: the simulated therapy data
     * answers none of the requests made of AHCL-or-newer pumps only (isSensorDisposable).
     */
    private static final DeviceInfo deviceInfo =
            new DeviceInfo("Acme", "MMT-1234", "SN1234567", "1.0A", "1.0A", "1.0A", new SystemId(0L, 0), new PnpId(0, 0, 0, 0x0100));

    private static final ConnectionParams timing = new ConnectionParams(0x28, 0x28, 0x00, 0x0BB8);

}
