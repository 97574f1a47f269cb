/*
 * Reactive front end of the GATT server. startServer opens the server, then builds and adds each
 * registered GattService one at a time, waiting for each service-added callback before sending the
 * next, and finally calls notifyReset. Callbacks reach RxJava through listener objects kept in the
 * inherited serviceListeners list: one per pending service addition and one per connection-state
 * subscriber. Each listener is removed when its stream ends or is cancelled. The scheduler field
 * is where those listeners emit and where stop and start results are observed.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.content.Context;

import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.GattEventListener;
import app.log.LoggerFactory;
import org.slf4j.Logger;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import gatt.GattServerOpener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;

public class RxGattServerImpl extends GattServerBase implements RxGattServer {

    private static final Logger LOG = LoggerFactory.getLogger("BleGattServerRxImpl");

    final Scheduler scheduler;

    public RxGattServerImpl(GattServerOpener gattOpener, Context context, GattServerFactory gattServerFactory,
            Scheduler scheduler) {
        super(context, gattOpener, gattServerFactory);
        this.scheduler = scheduler;
    }

    /**
     * Only a GattException is wrapped in BleGattServerError with the start-error prefix; any other
     * error passes through unchanged.
     */
    private static SingleSource<Boolean> toStartError(Throwable e) throws Exception {
        if (e instanceof GattException) {
            return Single.error(new BleGattServerError("Error starting GATT server: " + e.getMessage(), e));
        }

        return Single.error(e);
    }

    @Override
    protected Logger getLogger() {
        return LOG;
    }

    @Override
    public Flowable<DeviceState> observeConnectionStates() {
        // Each subscriber registers its own listener on the scheduler. With MISSING backpressure,
        // events are passed on without buffering or dropping, so a subscriber that cannot keep up
        // needs its own onBackpressure operator.
        return Flowable.create(this::addConnectionListener, BackpressureStrategy.MISSING).subscribeOn(scheduler);
    }

    @Override
    public Completable stopServer() {
        return Completable.fromAction(this::close).observeOn(scheduler);
    }

    @Override
    public Completable startServer() {
        return Single
                .fromCallable(this::startGattServer)
                .observeOn(scheduler)
                .onErrorResumeNext(RxGattServerImpl::toStartError)
                .flatMapCompletable(this::startServicesIfEnabled);
    }

    /**
     * The listener is registered before addService is called, so the service-added callback cannot
     * arrive with nobody listening. The cancellable removes the listener when the Completable
     * completes, fails or is disposed.
     */
    private void addServiceInternal(BluetoothGattServiceProxy serviceProxy, CompletableEmitter emitter) throws Exception {
        GattEventListener listener = new ServiceAddListener(this, emitter, serviceProxy);
        serviceListeners.add(listener);

        // When client unsubscribes, remove the call-back listener.
        emitter.setCancellable(() -> removeServiceListener(listener));

        // Send service to be added to the server.
        SerializedGattServer server = getServer();
        // A closed server makes this addition fail, which stops the whole addAllServices chain.
        if (server != null) {
            LOG.debug("addGattService(), serviceProxy={}.", serviceProxy);
            server.addService(serviceProxy);
        } else {
            // This will cause service addition to error out.
            emitter.onError(new BleGattServerError("Error adding services: GATT server is closed."));
        }
    }

    private Completable addServiceAsync(BluetoothGattServiceProxy serviceProxy) {
        return Completable.create(emitter -> addServiceInternal(serviceProxy, emitter)).observeOn(scheduler);
    }

    private CompletableSource addServiceDefinition(GattService service) throws Exception {
        BluetoothGattServiceProxy serviceProxy = service.buildService();
        return addServiceAsync(serviceProxy);
    }

    private Completable addAllServices() {
        // concatMapCompletable starts the next service addition only after the previous one
        // completes, and stops at the first failure. An empty registration list becomes an error
        // instead of an empty success.
        return Flowable.fromIterable(requestListeners)
                .switchIfEmpty(Flowable.error(new BleGattServerError("Error starting GATT server: no services" +
                        " registered.")))
                .concatMapCompletable(this::addServiceDefinition);
    }

    /**
     * When startGattServer returns false, service setup and notifyReset are skipped and the
     * Completable completes normally. notifyReset runs only after every service has been added.
     */
    private CompletableSource startServicesIfEnabled(Boolean serverStarted) throws Exception {
        if (serverStarted) {
            return addAllServices()
                    .andThen(Completable.fromAction(this::notifyReset));
        }

        return Completable.complete();
    }

    /**
     * Registers a listener that emits the connection state changes of clients until the subscriber cancels.
     *
     * @param emitter
     *            flowable emitter to propagate the events to the subscriber.
     */
    private void addConnectionListener(FlowableEmitter<DeviceState> emitter) throws Exception {
        GattEventListener listener = new ConnectionStateListener(this, emitter);
        serviceListeners.add(listener);

        // When client unsubscribes, remove call-back listener.
        emitter.setCancellable(() -> removeConnectionListener(listener));
    }

    private void removeConnectionListener(GattEventListener listener) throws Exception {
        serviceListeners.remove(listener);
    }

    private void removeServiceListener(GattEventListener listener) throws Exception {
        serviceListeners.remove(listener);
    }
}
