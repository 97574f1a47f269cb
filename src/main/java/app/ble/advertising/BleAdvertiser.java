/*
 * Wraps the platform BLE advertiser behind the AdvertiserProxy interface, turning proxy settings
 * and data into platform AdvertiseSettings and AdvertiseData before each start. A single platform
 * callback serves every start and stop. It converts the settings reported on success back into a
 * proxy object and forwards each result to the listener stored by the latest startAdvertising
 * call. Because the callback reads that stored listener, a result can only be delivered after
 * startAdvertising has set it.
 */
package app.ble.advertising;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.advertise.AdvertiseCallbackProxy;
import app.advertise.AdvertiseDataProxy;
import app.advertise.AdvertiseSettingsProxy;
import app.advertise.AdvertiserProxy;

public class BleAdvertiser implements AdvertiserProxy {
    private final BluetoothLeAdvertiser advertiser;
    private final Handler handler;
    private final List<Object> pending = new ArrayList<>();
    private AdvertiseCallbackProxy listener;
    /**
     * One callback instance is reused for starting and stopping, so the platform can match a stop
     * request to the advertisement it started with this same object.
     */
    private final AdvertiseCallback callback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            BleAdvertiser.this.listener.onStartSuccess(this.toProxy(settingsInEffect));
        }

        // Copies the mode, TX power level, connectable flag and timeout out of the platform
        // settings in effect, so the listener gets proxy types and not platform ones.
        private AdvertiseSettingsProxy toProxy(AdvertiseSettings settings) {
            return (new AdvertiseSettingsProxy.Builder()).setMode(settings.getMode()).setTxPowerLevel(settings.getTxPowerLevel()).setConnectable(settings.isConnectable()).setTimeout(settings.getTimeout()).build();
        }

        @Override
        public void onStartFailure(int errorCode) {
            BleAdvertiser.this.listener.onStartFailure(errorCode);
        }
    };

    public BleAdvertiser(BluetoothAdapter adapter) {
        // The advertiser is fetched once here, and every later start and stop goes through this
        // reference.
        this.advertiser = adapter.getBluetoothLeAdvertiser();
        HandlerThread thread = new HandlerThread("BluetoothLeAdvertiserThread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        // Nothing is posted to the handler, so the thread is ended once its looper is taken.
        thread.quitSafely();
    }

    /**
     * Builds platform advertise data from the proxy. A null proxy, or a proxy with a null UUID
     * list, gives an empty AdvertiseData with nothing added and both include flags left at the
     * builder defaults.
     */
    private static AdvertiseData buildAdvertiseData(AdvertiseDataProxy advertiseData) {
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        // Service data, manufacturer data and the two include flags are copied only inside this
        // branch, so they depend on the UUID list being non-null, even when that list is empty.
        if (advertiseData != null && advertiseData.getServiceUuids() != null) {
            Iterator uuidIterator = advertiseData.getServiceUuids().iterator();

            Iterator entryIterator;
            while(uuidIterator.hasNext()) {
                ParcelUuid uuid = (ParcelUuid)uuidIterator.next();
                dataBuilder.addServiceUuid(uuid);
            }

            // A null service-data map is skipped; otherwise each UUID key is added with its byte
            // payload.
            if (advertiseData.getServiceData() != null) {
                entryIterator = advertiseData.getServiceData().entrySet().iterator();

                while(entryIterator.hasNext()) {
                    Map.Entry<ParcelUuid, byte[]> serviceData = (Map.Entry)entryIterator.next();
                    dataBuilder.addServiceData(serviceData.getKey(), serviceData.getValue());
                }
            }

            // Each manufacturer id is added with its payload. For example, a map holding one id
            // with a two-byte array adds exactly one manufacturer entry.
            if (advertiseData.getManufacturerData() != null) {
                entryIterator = advertiseData.getManufacturerData().entrySet().iterator();

                while(entryIterator.hasNext()) {
                    Map.Entry<Integer, byte[]> manufacturerData = (Map.Entry)entryIterator.next();
                    dataBuilder.addManufacturerData(manufacturerData.getKey(), manufacturerData.getValue());
                }
            }

            dataBuilder.setIncludeTxPowerLevel(advertiseData.isIncludeTxPowerLevel());
            dataBuilder.setIncludeDeviceName(advertiseData.isIncludeDeviceName());
        }

        return dataBuilder.build();
    }

    /**
     * Maps each proxy field onto the platform builder. The settings argument must be non-null,
     * since its getters are called directly.
     */
    private static AdvertiseSettings buildAdvertiseSettings(AdvertiseSettingsProxy settings) {
        return (new AdvertiseSettings.Builder()).setAdvertiseMode(settings.getMode()).setConnectable(settings.isConnectable()).setTimeout(settings.getTimeout()).setTxPowerLevel(settings.getTxPowerLevel()).build();
    }

    @Override
    public void stopAdvertising(AdvertiseCallbackProxy callbackProxy) {
        // The platform identifies the advertisement by the shared callback, so this stops the one
        // started through this object.
        this.advertiser.stopAdvertising(this.callback);
    }

    @Override
    public void startAdvertising(AdvertiseSettingsProxy settingsProxy, AdvertiseDataProxy advertiseDataProxy, AdvertiseDataProxy scanResponseProxy, AdvertiseCallbackProxy callbackProxy) {
        // The listener is stored before starting, so a result reported straight away reaches this
        // caller's proxy.
        this.listener = callbackProxy;
        // The scan response is built the same way as the main data, so a null scan-response proxy
        // yields empty data.
        this.advertiser.startAdvertising(buildAdvertiseSettings(settingsProxy), buildAdvertiseData(advertiseDataProxy), buildAdvertiseData(scanResponseProxy), this.callback);
    }
}
