/*
 * Starts and stops BLE advertising through an AdvertiserProxy taken from the ServerSettings of
 * GattServerOpener, converting AdvertisementData with the two factories. Subscribing to
 * startAdvertising calls the proxy's start with a fresh AdvertisingCallback, whose later success
 * or failure is moved onto the scheduler and completes or fails the Completable. Once the start
 * call returns, the advertiser and callback are stored under the instance lock. stopAdvertising
 * reads that pair under the same lock and hands the callback back to the proxy's stop. Errors
 * thrown while starting or stopping surface as the Completable's error.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import gatt.GattServerOpener;
import gatt.ServerSettings;

import app.advertise.AdvertiseCallbackProxy;
import app.advertise.AdvertiseSettingsProxy;
import app.advertise.AdvertiserProxy;
import app.log.LoggerFactory;

import org.slf4j.Logger;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Scheduler;

public class BleGapPeripheralRxImpl implements BleGapPeripheralRx {

    private static final Logger LOG = LoggerFactory.getLogger("BleGapPeripheralRxImpl");

    private final GattServerOpener adapterProvider;
    private final AdvertiseDataFactory advertiseDataFactory;
    private final AdvertiseSettingsFactory advertiseSettingsFactory;
    private final Scheduler scheduler;

    /**
     * Pair from the most recent start; a later start replaces both, so stop only reaches the
     * newest advertisement.
     */
    private AdvertiserProxy advertiser;
    private AdvertiseCallbackProxy advertisingCallback;

    public BleGapPeripheralRxImpl(GattServerOpener adapterProvider, AdvertiseDataFactory advertiseDataFactory,
                                  AdvertiseSettingsFactory advertiseSettingsFactory, Scheduler scheduler) {

        this.adapterProvider = adapterProvider;
        this.advertiseDataFactory = advertiseDataFactory;
        this.advertiseSettingsFactory = advertiseSettingsFactory;
        this.scheduler = scheduler;
    }

    /**
     * Checks run in this order: missing ServerSettings, missing advertiser from getCallbacks, then
     * isActive false; each throws BleGapPeripheralError, which reaches subscribers as onError.
     */
    private AdvertiserProxy getBluetoothLeAdvertiser() {
        final ServerSettings adapter = adapterProvider.getSettings();

        if (adapter == null) {
            throw new BleGapPeripheralError("BluetoothAdapter is not available");
        }

        final AdvertiserProxy ret = adapter.getCallbacks();

        if (ret == null) {
            throw new BleGapPeripheralError("BluetoothLeAdvertiser is not available");
        }

        if (!adapter.isActive()) {
            throw new BleGapPeripheralError("Device does not support multiple advertisement");
        }

        return ret;
    }

    /**
     * Bridges the proxy's callbacks to one Completable; it is static with an explicit outer
     * reference, used only to reach the scheduler.
     */
    private static class AdvertisingCallback implements AdvertiseCallbackProxy {

        final BleGapPeripheralRxImpl outer;
        final CompletableEmitter emitter;

        AdvertisingCallback(BleGapPeripheralRxImpl outer, CompletableEmitter emitter) {
            this.outer = outer;
            this.emitter = emitter;
        }

        @Override
        public void onStartSuccess(AdvertiseSettingsProxy settingsInEffect) {

            LOG.debug("onStartSuccess(settingsInEffect={})", settingsInEffect);
            // The signal is moved to the scheduler, and the isDisposed check inside the task drops
            // it if the subscriber disposed in the meantime.
            outer.scheduler.scheduleDirect(() -> emitStartSuccess(emitter));
        }

        @Override
        public void onStartFailure(int errorCode) {

            LOG.debug("onStartFailure(errorCode={})", errorCode);
            outer.scheduler.scheduleDirect(() -> emitStartError(emitter, errorCode));
        }

        /**
         * Maps the raw error code with AdvertisementErrorCode.fromApiValue and fails the
         * Completable with AdvertisementStartError.
         */
        private static void emitStartError(CompletableEmitter emitter, int errorCode) {
            if (!emitter.isDisposed()) {
                emitter.onError(new AdvertisementStartError(AdvertisementErrorCode.fromApiValue(errorCode)));
            }
        }

        private static void emitStartSuccess(CompletableEmitter emitter) {
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        }

    }

    /**
     * Runs inside Completable.create at subscription and returns without completing; completion
     * waits for the callback.
     */
    private void doStartAdvertising(boolean isConnectible, AdvertiseMode mode, AdvertiseTxPower txPower,
                                    AdvertisementData advData, AdvertisementData scanResponse,
                                    CompletableEmitter emitter) throws Exception {

        AdvertisingCallback callback = new AdvertisingCallback(this, emitter);

        AdvertiserProxy tempAdvertiser = getBluetoothLeAdvertiser();
        // Storing happens only after this call returns, so if getBluetoothLeAdvertiser or the
        // start call throws, the previously stored advertiser and callback stay in place.
        startAdvertisingWith(tempAdvertiser, isConnectible, mode, txPower, advData, scanResponse, callback);

        // store for later use
        synchronized (this) {
            // Both fields are written in one synchronized block, so doStopAdvertising never reads
            // a new advertiser with an old callback.
            this.advertisingCallback = callback;
            this.advertiser = tempAdvertiser;
        }

        LOG.debug("startAdvertisingRx(), callback={}", callback);
    }

    private void doStopAdvertising() throws Exception {
        final AdvertiserProxy tempAdvertiser;
        final AdvertiseCallbackProxy tempCallback;

        // Copies the pair under the lock and calls the proxy outside it, so the lock is not held
        // during the platform call.
        synchronized (this) {
            tempAdvertiser = this.advertiser;
            tempCallback = this.advertisingCallback;
        }

        LOG.debug("stopAdvertisingRx(), callback={}", tempCallback);
        stopAdvertisingWith(tempAdvertiser, tempCallback);
    }

    private void startAdvertisingWith(AdvertiserProxy advertiser, boolean isConnectible, AdvertiseMode mode,
                                      AdvertiseTxPower txPower, AdvertisementData data, AdvertisementData scanResponse,
                                      AdvertiseCallbackProxy callback) {
        // Settings always get a timeout of 0; a null data argument becomes device name only,
        // without TX power or lists, and a null scanResponse is passed on as null.
        advertiser.startAdvertising(
                this.advertiseSettingsFactory.createAdvertiseSettings(mode, txPower, isConnectible, 0),
                (data == null) ? this.advertiseDataFactory.createAdvertiseData(true, false, null, null, null) :
                        this.advertiseDataFactory.createAdvertiseData(data.isIncludeDeviceName(), data.isIncludeTxPowerLevel(),
                                data.getManufacturerData(), data.getServiceUuids(), data.getServiceData()),
                (scanResponse == null) ? null :
                        this.advertiseDataFactory.createAdvertiseData(scanResponse.isIncludeDeviceName(), scanResponse.isIncludeTxPowerLevel(),
                                scanResponse.getManufacturerData(), scanResponse.getServiceUuids(), scanResponse.getServiceData()),
                callback);
    }

    private void stopAdvertisingWith(AdvertiserProxy advertiser, AdvertiseCallbackProxy callback) {
        // Both fields stay null until a start call has returned, so stopping before that fails
        // with this error, delivered as onError through fromAction.
        if (advertiser == null || callback == null) {
            throw new BleGapPeripheralError("Advertisement not started");
        }

        advertiser.stopAdvertising(callback);
    }

    @Override
    public Completable startAdvertising(boolean isConnectible, AdvertiseMode mode, AdvertiseTxPower txPower,
                                        AdvertisementData advData, AdvertisementData scanResponse) {
        // Each subscription starts advertising again with a new callback; the start call runs on
        // the subscribing thread, and observeOn delivers completion or error on the scheduler.
        return Completable.create(emitter -> doStartAdvertising(isConnectible, mode, txPower, advData, scanResponse, emitter))
                .observeOn(this.scheduler);
    }

    @Override
    public Completable stopAdvertising() {
        // fromAction runs the stop on subscription and completes as soon as stopAdvertisingWith
        // returns.
        return Completable.fromAction(this::doStopAdvertising)
                .observeOn(this.scheduler);
    }

}
