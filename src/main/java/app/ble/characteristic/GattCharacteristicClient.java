/*
 * Drives one characteristic, identified by its service and characteristic UUIDs, over a shared
 * GattConnection. Each request looks the characteristic up, checks its property bits and only
 * starts the operation on the connection. Requests cover reads, writes, enabling notifications,
 * and reading or writing the CCCD. Results arrive later through the CallbackHandler registered in
 * the constructor, which filters events by UUID and forwards them to the Listener. A status
 * becomes a GattException, with null meaning success, so a caller pairs each request with the
 * matching Listener method.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import payload.BlePayload;
import gatt.CccdConfig;
import gatt.WriteOptions;
import com.pririrex.minimed.connect.ble.api.gatt.GattErrorException;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.GattTimeoutException;
import com.pririrex.minimed.connect.ble.api.gatt.client.GattClosedException;
import com.pririrex.minimed.connect.ble.api.gatt.client.GattDisconnectedException;

import java.util.UUID;

public class GattCharacteristicClient {

    /**
     * The link used for every lookup and operation; the constructor registers this client's
     * handler on it.
     */
    private final GattConnection connection;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    /**
     * Receiver of all results, replaceable through setListener; while it is null every event is
     * dropped.
     */
    private Listener listener;

    public interface Listener {

        void onNotification(GattException e, BlePayload value);

        void onReadCompleted(GattException e, BlePayload value);

        void onConfigurationRead(GattException e, CccdConfig config);

        void onConfigurationWritten(GattException e, CccdConfig config);

        void onWriteCompleted(GattException e);
    }

    /**
     * Each boolean method returns true only when the event belongs to this client's characteristic
     * or to one of its descriptors, and false otherwise.
     */
    private class CallbackHandler implements CharacteristicEventHandler {

        /**
         * Success gives null, so listeners test the exception for null to detect success; any
         * unlisted status, for example 5, becomes a GattErrorException carrying 5.
         */
        private GattException toException(int status) {
            // 258 and 259 are the client's own timeout and closed codes
            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    return null;
                case 259:
                    return new GattClosedException();
                case 258:
                    return new GattTimeoutException();
                default:
                    return new GattErrorException(status);
            }
        }

        /**
         * Both UUIDs must match, so an event for the same characteristic UUID under another
         * service is ignored; a characteristic with no parent service never matches.
         */
        private boolean matchesCharacteristic(BluetoothGattCharacteristicProxy proxy) {
            BluetoothGattServiceProxy svc = proxy.getService();
            return svc != null
                    && serviceUuid.equals(svc.getUuid())
                    && characteristicUuid.equals(proxy.getUuid());
        }

        /**
         * A descriptor matches through its parent characteristic; a descriptor without one is
         * rejected.
         */
        private boolean matchesDescriptor(BluetoothGattDescriptorProxy proxy) {
            BluetoothGattCharacteristicProxy characteristic = proxy.getCharacteristic();
            return characteristic != null && matchesCharacteristic(characteristic);
        }

        // region listener handling
        private void notifyCharacteristicChanged(BluetoothGattCharacteristicProxy proxy) {
            if (listener != null) {
                // The exception is always null here, because a notification carries no status; the
                // payload wraps the characteristic's current value.
                listener.onNotification(null, new BlePayload(proxy.getValue()));
            }
        }

        private void notifyCharacteristicRead(int status, BluetoothGattCharacteristicProxy proxy) {
            if (listener != null) {
                // The value is passed even when the read failed, so a listener must check the
                // exception before using it.
                listener.onReadCompleted(toException(status), new BlePayload(proxy.getValue()));
            }
        }

        private void notifyCharacteristicWrite(int status) {
            if (listener != null) {
                listener.onWriteCompleted(toException(status));
            }
        }

        private void notifyDescriptorRead(int status, CccdConfig config) {
            if (listener != null) {
                listener.onConfigurationRead(toException(status), config);
            }
        }

        private void notifyDescriptorWrite(int status, CccdConfig config) {
            if (listener != null) {
                listener.onConfigurationWritten(toException(status), config);
            }
        }

        private void notifyDisconnected() {
            if (listener != null) {
                // Disconnection is reported on the notification path with an empty payload, so an
                // observer of notifications learns of the lost link.
                listener.onNotification(new GattDisconnectedException(), new BlePayload());
            }
        }

        @Override
        public void onStateChanged(int newState) {
        }

        @Override
        public boolean onDescriptorRead(BluetoothGattDescriptorProxy proxy, int status) {
            boolean handled = false;
            if (matchesDescriptor(proxy)) {
                // Only the CCCD (0x2902) reaches the listener; a read of another descriptor of
                // this characteristic is still marked handled but triggers no callback.
                if (proxy.getUuid().equals(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"))) {
                    notifyDescriptorRead(status, CccdConfig.fromBytes(proxy.getValue()));
                }
                handled = true;
            }
            return handled;
        }

        @Override
        public boolean onCharacteristicRead(BluetoothGattCharacteristicProxy proxy, int status) {
            boolean handled = false;
            if (matchesCharacteristic(proxy)) {
                notifyCharacteristicRead(status, proxy);
                handled = true;
            }
            return handled;
        }

        @Override
        public boolean onCharacteristicWrite(BluetoothGattCharacteristicProxy proxy, int status) {
            boolean handled = false;
            if (matchesCharacteristic(proxy)) {
                notifyCharacteristicWrite(status);
                handled = true;
            }
            return handled;
        }

        @Override
        public boolean onDescriptorWrite(BluetoothGattDescriptorProxy proxy, int status) {
            boolean handled = false;
            if (matchesDescriptor(proxy)) {
                // As with reads, only CCCD writes are reported. The config is rebuilt from the
                // descriptor's current bytes, not taken from the object given to
                // writeConfiguration.
                if (proxy.getUuid().equals(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"))) {
                    byte[] bytes = proxy.getValue();
                    notifyDescriptorWrite(status, CccdConfig.fromBytes(bytes));
                }
                handled = true;
            }
            return handled;
        }

        @Override
        public boolean onCharacteristicNotified(BluetoothGattCharacteristicProxy proxy) {
            boolean handled = false;
            if (matchesCharacteristic(proxy)) {
                notifyCharacteristicChanged(proxy);
                handled = true;
            }
            return handled;
        }

        @Override
        public void onConnectionStateChange(int status, int newState) {
            // Only the disconnected state is forwarded; any other transition is dropped.
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                notifyDisconnected();
            }
        }

        @Override
        public void onReset() {
            if (listener != null) {
                // A reset is reported like a disconnection, but as a closed error, with an empty
                // payload on the notification path.
                listener.onNotification(new GattClosedException(), new BlePayload());
            }
        }
        // endregion
    }

    /**
     * Builds a mask of the property bits the config needs and checks that none is missing.
     * Example: notify plus indicate gives index NOTIFY|INDICATE. A characteristic with only NOTIFY
     * leaves INDICATE set in ~property & index, so the result is false. A config with neither flag
     * gives index 0 and always passes, which lets a disabling config through.
     */
    private static boolean isConfigSupported(BluetoothGattCharacteristicProxy proxy, CccdConfig config) {
        int property = proxy.getProperties();
        int index = 0;
        index |= config.isNotify() ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0;
        index |= config.isIndicate() ? BluetoothGattCharacteristic.PROPERTY_INDICATE : 0;
        // every property the configuration needs must be present
        return (~property & index) == 0;
    }

    private static boolean supportsRead(BluetoothGattCharacteristicProxy proxy) {
        int property = proxy.getProperties();
        return (property & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
    }

    /**
     * Looked up through the connection on every request rather than kept in a field; a failed
     * lookup surfaces as the connection's GattException.
     */
    private BluetoothGattCharacteristicProxy getCharacteristic() throws GattException {
        return connection.getCharacteristic(serviceUuid, characteristicUuid);
    }

    /**
     * Finds the Client Characteristic Configuration Descriptor; a characteristic without one makes
     * every configuration request fail with GattException.
     */
    private BluetoothGattDescriptorProxy getCccd(BluetoothGattCharacteristicProxy characteristic) throws GattException {
        BluetoothGattDescriptorProxy descriptor = characteristic.findDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"));
        if (descriptor != null) {
            return descriptor;
        } else {
            throw new GattException("GATT characteristic " + characteristicUuid + " has no CCCD.");
        }
    }

    /**
     * The option must match its own property bit: DEFAULT needs WRITE, NO_RESPONSE needs
     * WRITE_NO_RESPONSE and SIGNED needs SIGNED_WRITE. Example: a characteristic with only
     * WRITE_NO_RESPONSE rejects a DEFAULT write. Any other option is rejected.
     */
    private static boolean supportsWrite(BluetoothGattCharacteristicProxy proxy, WriteOptions option) {
        int property = proxy.getProperties();
        boolean isSupported = false;
        if ((property & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0 && option == WriteOptions.DEFAULT) {
            isSupported = true;
        } else if ((property & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0 && option == WriteOptions.NO_RESPONSE) {
            isSupported = true;
        } else if ((property & BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE) != 0 && option == WriteOptions.SIGNED) {
            isSupported = true;
        }
        return isSupported;
    }

    // region public methods
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public GattCharacteristicClient(
            GattConnection connection,
            UUID serviceUuid,
            UUID characteristicUuid) {
        this.connection = connection;
        // The handler is registered during construction, so no separate start call is needed
        // before requests.
        this.connection.setCallback(new CallbackHandler());
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }


    /**
     * Only calls setCharacteristicNotification; the CCCD descriptor is not written here, unlike in
     * writeConfiguration.
     */
    public void enableNotifications(boolean enable) throws GattException {
        connection.setCharacteristicNotification(getCharacteristic(), enable);
    }

    /**
     * Fails at once with GattException when the READ property is absent; otherwise the value
     * arrives later through onReadCompleted.
     */
    public void read() throws GattException {
        BluetoothGattCharacteristicProxy proxy = getCharacteristic();
        if (supportsRead(proxy)) {
            connection.readCharacteristic(proxy);
        } else {
            throw new GattException(String.format("GATT characteristic %s doesn't support read.", characteristicUuid));
        }
    }

    public void readConfiguration() throws GattException {
        // Throws at once if the CCCD is missing; otherwise the result comes back through
        // onConfigurationRead.
        connection.readDescriptor(getCccd(getCharacteristic()));
    }

    /**
     * Steps run in order: validate the config, set the connection's notification switch, then
     * write the CCCD bytes. The switch is on for notify or indicate and off when both are clear.
     * Example: a disabling config passes the check, calls setCharacteristicNotification(false) and
     * writes its bytes. The outcome arrives through onConfigurationWritten.
     */
    public void writeConfiguration(CccdConfig config) throws GattException {
        BluetoothGattCharacteristicProxy proxy = getCharacteristic();
        if (!isConfigSupported(proxy, config)) {
            throw new GattException("Configuration " + config + " is not supported for characteristic " + proxy.getUuid());
        }
        boolean enableInDevice = config.isNotify() || config.isIndicate();
        connection.setCharacteristicNotification(proxy, enableInDevice);
        BluetoothGattDescriptorProxy descriptor = getCccd(proxy);
        proxy.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        descriptor.setValue(config.getBytes());
        connection.writeDescriptor(descriptor);
    }

    /**
     * Same validation and CCCD write as writeConfiguration, but the connection's notification
     * switch is left as it is.
     */
    public void writeConfigurationOnly(CccdConfig config) throws GattException {
        BluetoothGattCharacteristicProxy proxy = getCharacteristic();
        if (!isConfigSupported(proxy, config)) {
            throw new GattException("Configuration " + config + " is not supported for characteristic " + proxy.getUuid());
        }
        BluetoothGattDescriptorProxy descriptor = getCccd(proxy);
        proxy.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        descriptor.setValue(config.getBytes());
        connection.writeDescriptor(descriptor);
    }

    public void write(BlePayload blePayload, WriteOptions writeOptions) throws GattException {
        BluetoothGattCharacteristicProxy proxy = getCharacteristic();
        if (supportsWrite(proxy, writeOptions)) {
            // The value and write type are set on the proxy object before the write is started;
            // completion is reported through onWriteCompleted.
            proxy.setValue(blePayload.getValue());
            proxy.setWriteType(writeOptions.getValue());
            connection.writeCharacteristic(proxy);
        } else {
            throw new GattException(String.format("GATT characteristic %s doesn't support write.", characteristicUuid));
        }
    }
    // endregion
}
