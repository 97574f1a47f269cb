/*
 * Adapts the callback-based AbstractBluetoothConnection to RxJava. Each operation registers an
 * event listener holding its emitter, starts the GATT action, and removes the listener once the
 * emitter is cancelled or terminates. The listener classes post results onto this client's
 * scheduler, reached through getScheduler. connect waits up to 120 s for a connection, then up to
 * 120 s for service discovery, and closes the client on any failure except a disconnection.
 */
package app.ble.characteristic;

import android.content.Context;

import app.log.LoggerFactory;
import ble.transport.BleEventListener;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientDisconnectionError;
import com.pririrex.minimed.connect.ble.api.gatt.client.BleGattClientError;
import gatt.ServerSettings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;

/**
 * Wraps {@link AbstractBluetoothConnection} calls to a reactive path.
 */
public class RxGattClientImpl extends AbstractBluetoothConnection implements RxGattClient {

    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger("BleGattClientRxImpl");

    /**
     * Runs the Rx chains and their timeouts, and is used by the listener classes to emit results.
     */
    private final Scheduler scheduler;

    public RxGattClientImpl(Context context,
                            ServerSettings settings,
                            GattClientFactory clientFactory,
                            Scheduler scheduler) {
        super(context, settings, clientFactory);
        this.scheduler = scheduler;
    }

    /**
     * Static accessor so the separate callback classes can post their emissions on this client's
     * scheduler.
     */
    static Scheduler getScheduler(RxGattClientImpl client) {
        return client.scheduler;
    }

    private Flowable<String> connectAsync(String address) {
        // MISSING applies no buffering or dropping in the flowable itself; subscribeOn makes
        // connectGatt run on the scheduler.
        return Flowable.<String>create(emitter -> connectGatt(address, emitter), BackpressureStrategy.MISSING)
                .subscribeOn(scheduler);
    }

    private void connectGatt(String address, FlowableEmitter<String> emitter) throws Exception {
        // The listener is registered before connectDevice starts, so events from this attempt
        // already have a receiver; setCancellable removes it when the emitter ends.
        final BleEventListener callback = new ConnectCallback(this, emitter, address);
        addCallback(callback);
        emitter.setCancellable(() -> removeConnectCallback(callback));
        try {
            connectDevice(address);
        } catch (final GattException e) {
            // A synchronous failure to start becomes a BleGattClientError with the original as
            // cause, sent only if the subscriber has not cancelled.
            if (!emitter.isCancelled()) {
                emitter.onError(new BleGattClientError("Connection failed: " + e.getMessage(), e));
            }
        }
    }

    private void removeConnectCallback(BleEventListener callback) throws Exception {
        removeCallback(callback);
    }

    private Completable discoverServices() {
        // observeOn moves only the completion signal to the scheduler; discovery itself starts on
        // whichever thread subscribes.
        return Completable
                .create(emitter -> discoverServicesInternal(emitter))
                .observeOn(scheduler);
    }

    private void discoverServicesInternal(CompletableEmitter emitter) throws Exception {
        final BleEventListener callback = new ServicesCallback(this, emitter);
        addCallback(callback);
        emitter.setCancellable(() -> removeServicesCallback(callback));
        final SerializedBluetoothGatt gatt = currentGatt();
        if (gatt != null) {
            // False from discoverServices means the request did not start; the error goes out only
            // while the subscriber is still there.
            if (!gatt.discoverServices() && !emitter.isDisposed()) {
                emitter.onError(new BleGattClientError("Error starting GATT services discovery"));
            }
        } else if (!emitter.isDisposed()) {
            emitter.onError(new BleGattClientError("Error starting GATT services discovery: GATT client is not ready"));
        }
    }

    private void removeServicesCallback(BleEventListener listener) throws Exception {
        removeCallback(listener);
    }

    private Publisher<Object> discoverServicesWithin(String address) throws Exception {
        // Discovery must complete within 120 s or the stream fails with a BleGattClientError; on
        // completion the address is emitted, as connect promises.
        return discoverServices()
                .timeout(120, TimeUnit.SECONDS, scheduler, Completable.error(new BleGattClientError("Services discovery failed within timeout.")))
                .andThen(Flowable.<Object>just(address));
    }

    /**
     * Per-item timeout selector for connect: after the first address no further deadline applies,
     * so only the wait for the first emission is bounded.
     */
    private static Publisher<Object> neverTimeout(String address) throws Exception {
        return Flowable.never();
    }

    private Publisher<Object> handleConnectError(Throwable throwable) throws Exception {
        // A disconnection error is passed on unchanged; any other failure runs close first and
        // then emits the same error. Example: a discovery timeout closes the client before the
        // subscriber sees the error.
        return throwable instanceof BleGattClientDisconnectionError ?
                Flowable.<Object>error(throwable) :
                close().andThen(Flowable.<Object>error(throwable));
    }

    @Override
    public Completable disconnect() {
        // If no disconnected event arrives within 10 s, the timeout falls back to completion
        // rather than an error, so disconnect always ends successfully unless the emitter itself
        // fails.
        return Completable
                .create(emitter -> disconnectInternal(emitter))
                .timeout(10L, TimeUnit.SECONDS, scheduler, Completable.complete())
                .observeOn(scheduler);
    }

    private void disconnectInternal(CompletableEmitter emitter) throws Exception {
        final BleEventListener listener = new ConnectionStateCallback(this, emitter);
        addCallback(listener);
        emitter.setCancellable(() -> removeConnectionStateCallback(listener));
        // The listener is registered beforehand, so the state change this triggers has a receiver.
        disconnectGatt();
    }

    private void removeConnectionStateCallback(BleEventListener callback) throws Exception {
        removeCallback(callback);
    }

    @Override
    public Completable close() {
        // closeConnection runs on each subscription, not when close() is called.
        return Completable.fromAction(this::closeConnection);
    }

    @Override
    public Single<Integer> readRssi() {
        return Single
                .<Integer>create(emitter -> readRssiInternal(emitter))
                .subscribeOn(scheduler);
    }

    private void readRssiInternal(SingleEmitter<Integer> emitter) throws Exception {
        final BleEventListener callback = new RssiCallback(this, emitter);
        addCallback(callback);
        emitter.setCancellable(() -> removeRssiCallback(callback));
        // Without a current GATT client the read fails at once instead of waiting for a callback.
        final SerializedBluetoothGatt gatt = currentGatt();
        if (gatt != null) {
            gatt.readRemoteRssi();
        } else if (!emitter.isDisposed()) {
            emitter.onError(new BleGattClientError("Error reading RSSI: GATT client is not ready"));
        }
    }

    private void removeRssiCallback(BleEventListener callback) throws Exception {
        removeCallback(callback);
    }

    @Override
    org.slf4j.Logger getLog() {
        return LOG;
    }

    @Override
    public Flowable<Object> connect(String address) {
        // The timer fires at 120 s unless the first address arrives sooner; neverTimeout then
        // lifts the deadline for later items. concatMap feeds each address into service discovery.
        // Every error, both timeouts included, goes through handleConnectError.
        return connectAsync(address)
                .timeout(
                        Flowable.timer(120, TimeUnit.SECONDS, scheduler),
                        RxGattClientImpl::neverTimeout,
                        Flowable.error(new BleGattClientError("Failed to connect within timeout.")))
                .concatMap(this::discoverServicesWithin)
                .onErrorResumeNext(this::handleConnectError);
    }
}
