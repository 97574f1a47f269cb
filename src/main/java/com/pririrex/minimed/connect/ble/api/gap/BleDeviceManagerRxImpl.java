/*
 * Reports remote device bond states in two ways: a one-shot Single that reads the state through
 * the ServerSettings from GattServerOpener, and a Flowable that registers a ServerCallback in the
 * shared registry for each subscriber. Raw integer states are mapped with BondState.fromApiValue,
 * and every change event is handed to the injected scheduler before it is emitted. Cancelling a
 * Flowable subscription removes its own callback from the registry.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import gatt.GattServerOpener;
import gatt.ServerCallback;
import gatt.ServerCallbackRegistry;
import gatt.ServerSettings;

import app.log.LoggerFactory;

import org.slf4j.Logger;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.Single;

public class BleDeviceManagerRxImpl implements BleDeviceManagerRx {

    private static final Logger LOG = LoggerFactory.getLogger("BleDeviceManagerRxImpl");

    private final GattServerOpener adapterProvider;
    private final ServerCallbackRegistry bondStateListeners;
    private final Scheduler scheduler;

    public BleDeviceManagerRxImpl(GattServerOpener adapterProvider, ServerCallbackRegistry bondStateListeners, Scheduler scheduler) {
        this.adapterProvider = adapterProvider;
        this.bondStateListeners = bondStateListeners;
        this.scheduler = scheduler;
    }

    private ServerSettings getBluetoothAdapter() {
        return this.adapterProvider.getSettings();
    }

    /**
     * Takes previous then current, unlike the callback's new-state-first order; the event is
     * skipped when the subscriber cancelled before this scheduled task ran.
     */
    private static void emitBondStateChange(FlowableEmitter<BondStateChangeEvent> emitter, int previousState, int currentState, String deviceAddress) {
        if (!emitter.isCancelled()) {
            emitter.onNext(new BondStateChangeEvent(
                    BondState.fromApiValue(previousState),
                    BondState.fromApiValue(currentState),
                    deviceAddress));
        }
    }

    private  void onBondStateChanged(FlowableEmitter<BondStateChangeEvent> emitter, String address, int state, int previousState) {
        LOG.debug("deviceBondStateRx(), state changed, device {}, state {} (was {}).", address, state, previousState);
        // Moves emission from the callback's thread onto the scheduler; the cancellation check
        // happens later, inside the scheduled task.
        this.scheduler.scheduleDirect(() -> emitBondStateChange(emitter, previousState, state, address));
    }

    private void removeBondStateListener(ServerCallback callback) throws Exception {
        bondStateListeners.removeCallback(callback);
    }

    private void subscribeBondStateChanges(FlowableEmitter<BondStateChangeEvent> emitter) throws Exception {

        // ServerCallback supplies the address, the new state, then the previous state, and the
        // lambda passes them on in that order.
        ServerCallback callback = (address, state, previousState) -> onBondStateChanged(emitter, address, state, previousState);

        bondStateListeners.addCallback(callback);
        // Ties the registration to this subscription: cancel or dispose calls removeCallback with
        // this exact callback instance.
        emitter.setCancellable(() -> removeBondStateListener(callback));
    }

    private BondState readDeviceBondState(String deviceMacAddress) throws Exception {
        ServerSettings adapter = getBluetoothAdapter();

        if (adapter != null) {
            // Integers that match no BondState map to NOT_BONDED; an exception thrown here leaves
            // the callable and becomes the Single's error.
            int state = adapter.findService(deviceMacAddress).getServiceType();
            LOG.debug("getDeviceBondStateRx(), state for {}: {}.", deviceMacAddress, state);
            return BondState.fromApiValue(state);
        } else {
            LOG.warn("getDeviceBondStateRx(), bond state unavailable: no Bluetooth adapter.");
            // A missing ServerSettings yields UNKNOWN instead of an error.
            return BondState.UNKNOWN;
        }
    }

    @Override
    public Single<BondState> getBondState(String deviceMacAddress) {
        // fromCallable runs the read on the subscribing thread and turns thrown exceptions into
        // onError; observeOn only moves the result onto the scheduler.
        return Single.fromCallable(() -> readDeviceBondState(deviceMacAddress))
            .observeOn(scheduler);
    }

    @Override
    public Flowable<BondStateChangeEvent> observeBondStateChanges() {
        // subscribeOn runs the registration on the scheduler; BackpressureStrategy.MISSING neither
        // buffers nor drops, so a slow consumer must add its own backpressure operator.
        return Flowable.<BondStateChangeEvent>create(emitter -> subscribeBondStateChanges(emitter), BackpressureStrategy.MISSING).subscribeOn(scheduler);
    }

}
