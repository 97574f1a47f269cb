/*
 * Builds each SerializedBluetoothGatt from the context, service definition and listener it
 * receives. Each client gets a new QueueingOperationSink and the one BluetoothGattLogger given at
 * construction.
 */
package app.ble.characteristic;

import android.content.Context;

import app.ble.common.BluetoothGattLogger;
import ble.transport.BleEventListener;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import gatt.ServiceDefinition;

public class GattClientFactoryImpl implements GattClientFactory {

    private final BluetoothGattLogger gattLogger;

    public GattClientFactoryImpl(BluetoothGattLogger gattLogger) {
        this.gattLogger = gattLogger;
    }

    @Override
    public SerializedBluetoothGatt create(
            Context context,
            ServiceDefinition serviceDefinition,
            BleEventListener bleEventListener) throws GattException {
        // A new sink per call means no two created clients share a sink object.
        SerializedBluetoothGatt.QueueingOperationSink gattOperationSink = new SerializedBluetoothGatt.QueueingOperationSink();
        return new SerializedBluetoothGatt(context, serviceDefinition, bleEventListener, gattOperationSink, gattLogger);
    }
}
