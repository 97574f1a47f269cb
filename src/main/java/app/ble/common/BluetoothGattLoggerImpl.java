package app.ble.common;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;

import ble.format.BleLogFormat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes each GATT operation to the log at debug level, described by BleLogFormat; a descriptor
 * is filtered by its characteristic.
 */
public class BluetoothGattLoggerImpl implements BluetoothGattLogger {

    private static final Logger LOG = LoggerFactory.getLogger("BluetoothGattLogger");

    /** Filters may be added from another thread than the one the GATT operations run on. */
    private final List<Predicate<BluetoothGattCharacteristicProxy>> filters = new CopyOnWriteArrayList<>();

    @Override
    public void addFilter(Predicate<BluetoothGattCharacteristicProxy> filter) {
        filters.add(filter);
    }

    @Override
    public void logCharacteristicRead(BluetoothGattCharacteristicProxy characteristic) {
        if (isLogged(characteristic)) {
            LOG.debug("readCharacteristic: {}", BleLogFormat.describeCharacteristic(characteristic, false));
        }
    }

    @Override
    public void logCharacteristicReadResult(BluetoothGattCharacteristicProxy characteristic, int gattStatus) {
        if (isLogged(characteristic)) {
            LOG.debug("onCharacteristicRead: {}, status: {}", BleLogFormat.describeCharacteristic(characteristic, true),
                    BleLogFormat.formatHexValue(gattStatus));
        }
    }

    @Override
    public void logCharacteristicWrite(BluetoothGattCharacteristicProxy characteristic) {
        if (isLogged(characteristic)) {
            LOG.debug("writeCharacteristic: {}", BleLogFormat.describeCharacteristic(characteristic, true));
        }
    }

    @Override
    public void logCharacteristicWriteResult(BluetoothGattCharacteristicProxy characteristic, int gattStatus) {
        if (isLogged(characteristic)) {
            LOG.debug("onCharacteristicWrite: {}, status: {}", BleLogFormat.describeCharacteristic(characteristic, false),
                    BleLogFormat.formatHexValue(gattStatus));
        }
    }

    @Override
    public void logCharacteristicNotification(BluetoothGattCharacteristicProxy characteristic) {
        if (isLogged(characteristic)) {
            LOG.debug("onCharacteristicChanged: {}", BleLogFormat.describeCharacteristic(characteristic, true));
        }
    }

    @Override
    public void logNotificationSetting(BluetoothGattCharacteristicProxy characteristic, boolean enabled, boolean success) {
        if (isLogged(characteristic)) {
            LOG.debug("setCharacteristicNotification: {}, enabled: {}, success: {}",
                    BleLogFormat.describeCharacteristic(characteristic, false), enabled, success);
        }
    }

    @Override
    public void logDescriptorRead(BluetoothGattDescriptorProxy descriptor) {
        if (isLogged(descriptor)) {
            LOG.debug("readDescriptor: {}", BleLogFormat.describeDescriptor(descriptor));
        }
    }

    @Override
    public void logDescriptorReadResult(BluetoothGattDescriptorProxy descriptor, int gattStatus) {
        if (isLogged(descriptor)) {
            LOG.debug("onDescriptorRead: {}, status: {}", BleLogFormat.describeDescriptor(descriptor),
                    BleLogFormat.formatHexValue(gattStatus));
        }
    }

    @Override
    public void logDescriptorWrite(BluetoothGattDescriptorProxy descriptor) {
        if (isLogged(descriptor)) {
            LOG.debug("writeDescriptor: {}", BleLogFormat.describeDescriptor(descriptor));
        }
    }

    @Override
    public void logDescriptorWriteResult(BluetoothGattDescriptorProxy descriptor, int gattStatus) {
        if (isLogged(descriptor)) {
            LOG.debug("onDescriptorWrite: {}, status: {}", BleLogFormat.describeDescriptor(descriptor),
                    BleLogFormat.formatHexValue(gattStatus));
        }
    }

    private boolean isLogged(BluetoothGattDescriptorProxy descriptor) {
        return descriptor == null || isLogged(descriptor.getCharacteristic());
    }

    private boolean isLogged(BluetoothGattCharacteristicProxy characteristic) {
        if (characteristic == null) {
            return true;
        }
        for (Predicate<BluetoothGattCharacteristicProxy> filter : filters) {
            if (filter.test(characteristic)) {
                return false;
            }
        }
        return true;
    }
}
