/*
 * Runs queued GATT requests one at a time on a thread started by the constructor, and forwards the
 * session's events to the given listener. Each request method wraps its call in a GattOperation
 * and puts it on the OperationSink. The executor takes one, runs execute under the lock to record
 * what it awaits, then waits on the condition until GattCallbackHandler sees the matching callback
 * and signals, or until the timeout, when the operation reports the timeout status itself.
 * Notification setting, disconnect and discoverServices act on the session directly, outside the
 * queue.
 */
package app.ble.characteristic;

import android.content.Context;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.ble.common.BluetoothGattLogger;
import app.log.LoggerFactory;

import ble.transport.BleEventListener;
import ble.transport.BleSession;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;

import gatt.ServiceDefinition;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
/**
 * Executes the GATT operations in the sequential (serialized) order.
 * <p>
 * Each operation is executed on a dedicated thread, which waits for the operation's callback
 * or its timeout before taking the next operation.
 */
public class SerializedBluetoothGatt {

    private static final Logger LOG = LoggerFactory.getLogger("SerializedBluetoothGatt");

    /**
     * Static, so every instance's executor thread takes from this one queue, and every close()
     * drains it. It is unbounded, so enqueue never blocks the caller.
     */
    private static final BlockingQueue<GattOperation> operationQueue = new LinkedBlockingQueue<>();

    /**
     * The executor holds this lock from execute through the wait, and the await releases it. A
     * callback that arrives before the wait begins therefore blocks in signalOperationDone until
     * then, so its signal is not lost.
     */
    private final Lock lock = new ReentrantLock();

    /**
     * Signalled by GattCallbackHandler when the awaited answer arrives; only the executor thread
     * waits on it.
     */
    private final Condition condition = lock.newCondition();

    /**
     * The characteristic or descriptor the running operation waits on (the gatt for an RSSI read).
     * A late callback of an operation that timed out names another one and does not signal. Guarded
     * by the lock.
     */
    private Object awaited;

    /**
     * Receives every queued operation; QueueingOperationSink puts them on the shared static queue
     * that the executor reads.
     */
    private final OperationSink operationSink;

    /**
     * Started at the end of the constructor; its loop ends when the thread is interrupted, as
     * close does.
     */
    private final Thread thread = new Thread(new OperationExecutor());

    /**
     * Gets every forwarded event, and also the results that operations report themselves on
     * timeout or cancellation.
     */
    private final BleEventListener callback;

    private final BluetoothGattLogger gattLogger;

    /**
     * Set once in the constructor; all request methods and the executor use this session.
     */
    private BleSession gatt;

    /**
     * The session is created before the thread starts, so a GattException from createGatt leaves
     * no executor running. The session reports to a GattCallbackHandler rather than directly to
     * callback, so completions can release the executor.
     */
    public SerializedBluetoothGatt(Context context, ServiceDefinition serviceDefinition,
                                   BleEventListener callback, OperationSink operationSink,
                                   BluetoothGattLogger gattLogger) throws GattException {
        this.callback = callback;
        this.operationSink = operationSink;
        this.gattLogger = gattLogger;
        gatt = createGatt(context, serviceDefinition, new GattCallbackHandler());
        thread.start();
    }

    /**
     * A null client from createClient becomes a GattException here, instead of a session that
     * fails later.
     */
    private static BleSession createGatt(Context context, ServiceDefinition serviceDefinition, BleEventListener callback) throws GattException {
        BleSession gatt = serviceDefinition.createClient(context, true, callback);
        if (gatt == null) {
            throw new GattException("Failed to create BLE GATT.");
        }
        return gatt;
    }

    /**
     * InterruptedException from complete() is swallowed so close() can go on cancelling the
     * remaining operations.
     */
    private void cancelOperation(GattOperation operation) {
        try {
            // status reported for an operation cancelled before completion
            operation.complete(259);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * The session is closed first so it stops producing callbacks, then the executor is
     * interrupted. The executor itself cancels any operation it is running or waiting on; after
     * join, the operations still queued are cancelled and removed. Because the queue is static,
     * this also cancels operations enqueued through other instances. If join is interrupted,
     * queued operations stay in place.
     */
    public void close() {
        LOG.debug("close()");

        gatt.close();
        thread.interrupt();
        try {
            LOG.debug("close(), waiting for thread to complete.");
            thread.join();
            LOG.debug("close(), thread completed.");
            operationQueue.forEach(this::cancelOperation);
            operationQueue.clear();
        } catch (InterruptedException ignored) {
            LOG.warn("close(), join interrupted");
        }
    }

    /**
     * Acts at once, not through the queue, so it can overtake queued requests.
     */
    public void disconnect() {
        LOG.debug("disconnect()");
        gatt.disconnect();
    }

    /**
     * Only reports whether the session is connected; no operation is queued and no callback
     * follows.
     */
    public boolean discoverServices() {
        LOG.debug("discoverServices()");
        boolean success = gatt.isConnected();
        LOG.debug("discoverServices(): success={}", success);
        return success;
    }

    public BleSession getGatt() {
        return gatt;
    }

    /**
     * execute records the characteristic as awaited before issuing the call, so
     * GattCallbackHandler.onWriteResult for it releases the executor. complete runs only on
     * timeout or cancellation and reports through the same onWriteResult, which the forwarder of
     * AbstractBluetoothConnection passes to onCharacteristicRead.
     */
    public void readCharacteristic(BluetoothGattCharacteristicProxy characteristic) {
        operationSink.enqueue(new AbstractGattOperation() {
            @Override
            public boolean execute() throws InterruptedException {
                gattLogger.logCharacteristicRead(characteristic);
                awaited = characteristic;
                gatt.write(characteristic);
                return true;
            }

            @Override
            public void complete(int gattStatus) throws InterruptedException {
                gattLogger.logCharacteristicReadResult(characteristic, gattStatus);
                callback.onWriteResult(gatt, characteristic, gattStatus);
            }
        });
    }

    /**
     * Completion is matched on the descriptor by onCommandResponse; on timeout or cancellation,
     * complete sends onCommandResponse with the error status.
     */
    public void writeDescriptor(BluetoothGattDescriptorProxy descriptor) {
        operationSink.enqueue(new AbstractGattOperation() {
            @Override
            public boolean execute() throws InterruptedException {
                gattLogger.logDescriptorWrite(descriptor);
                awaited = descriptor;
                gatt.writeCharacteristic(descriptor);
                return true;
            }

            @Override
            public void complete(int gattStatus) throws InterruptedException {
                gattLogger.logDescriptorWriteResult(descriptor, gattStatus);
                callback.onCommandResponse(gatt, descriptor, gattStatus);
            }
        });
    }

    /**
     * On timeout or cancellation the failure is reported through onReadRemoteRssi with a value of 0
     * and the given status.
     */
    public void readRemoteRssi() {
        operationSink.enqueue(new AbstractGattOperation() {

            @Override
            public boolean execute() throws InterruptedException {
                LOG.debug("readRemoteRssi()");
                // The session itself is the awaited object, so only onReadRemoteRssi for this
                // session releases the executor.
                awaited = gatt;
                gatt.awaitReady();
                return true;
            }

            @Override
            public void complete(int gattStatus) throws InterruptedException {
                LOG.debug("readRemoteRssi(), failed with gattStatus: {}", gattStatus);
                callback.onReadRemoteRssi(gatt, 0, gattStatus);
            }
        });
    }

    /**
     * Runs on the caller's thread, not through the queue, so it can overlap an operation the
     * executor is running. The result is logged together with the requested setting.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristicProxy characteristic, boolean enabled) {
        boolean success = gatt.setNotify(characteristic, enabled);
        gattLogger.logNotificationSetting(characteristic, enabled, success);
        return success;
    }

    /**
     * Issues the session's read call for the characteristic and waits for onNotifyResult on it. A
     * timeout or cancellation is also reported through onNotifyResult, which the forwarder passes
     * to onCharacteristicWrite.
     */
    public void writeCharacteristic(BluetoothGattCharacteristicProxy characteristic) {
        operationSink.enqueue(new AbstractGattOperation() {

            @Override
            public boolean execute() throws InterruptedException {
                gattLogger.logCharacteristicWrite(characteristic);
                awaited = characteristic;
                gatt.read(characteristic);
                return true;
            }

            @Override
            public void complete(int gattStatus) throws InterruptedException {
                gattLogger.logCharacteristicWriteResult(characteristic, gattStatus);
                callback.onNotifyResult(gatt, characteristic, gattStatus);
            }
        });
    }

    /**
     * Waits for onCharacteristicChanged on the descriptor. Timeouts and cancellations are reported
     * the same way and reach handlers as onDescriptorRead.
     */
    public void readDescriptor(BluetoothGattDescriptorProxy descriptor) {
        operationSink.enqueue(new AbstractGattOperation() {

            @Override
            public boolean execute() throws InterruptedException {
                gattLogger.logDescriptorRead(descriptor);
                awaited = descriptor;
                gatt.send(descriptor);
                return true;
            }

            @Override
            public void complete(int gattStatus) throws InterruptedException {
                gattLogger.logDescriptorReadResult(descriptor, gattStatus);
                callback.onCharacteristicChanged(gatt, descriptor, gattStatus);
            }
        });
    }

    /**
     * The constructor takes the sink, while the executor always reads the static queue.
     */
    interface OperationSink {
        void enqueue(GattOperation operation);
    }

    /**
     * Adds to the static queue and returns without waiting for the operation to run.
     */
    static class QueueingOperationSink implements OperationSink {

        @Override
        public void enqueue(GattOperation operation) {
            operationQueue.add(operation);
        }
    }

    /**
     * Every operation in this class waits at most 30_000 ms, that is 30 seconds, for its callback.
     */
    private abstract static class AbstractGattOperation implements GattOperation {

        @Override
        public int getTimeout() {
            return 30_000;
        }
    }

    /**
     * When execute returns false, the executor does not wait and does not call complete. complete
     * is called only on timeout (status 258) or cancellation (status 259).
     */
    interface GattOperation {

        int getTimeout();

        boolean execute() throws InterruptedException;

        void complete(int gattStatus) throws InterruptedException;
    }

    private class OperationExecutor implements Runnable {

        @Override
        public void run() {
            LOG.debug("Executor thread started.");
            GattOperation operation;
            // Thread.interrupted clears the flag it tests. The loop ends on the first interrupt,
            // seen either here or as an InterruptedException from take, execute or the wait.
            while (!Thread.interrupted()) {
                operation = null;
                try {
                    operation = operationQueue.take();
                    lock.lock();
                    try {
                        boolean mayCompleteLater = operation.execute();
                        awaitOperation(operation, mayCompleteLater);
                    } finally {
                        lock.unlock();
                    }
                } catch (InterruptedException ie) {
                    // operation is still null when the interrupt hit take, so only an operation
                    // already taken is cancelled; queued ones are left for close.
                    if (operation != null) {
                        cancelOperation(operation);
                    }
                    break;
                }
            }
            LOG.debug("Executor thread is interrupted.");
        }

        /**
         * Worked case: with the 30_000 ms timeout and no matching callback, await returns false
         * after 30 seconds and the operation completes with 258. When signalled in time, await
         * returns true and complete is not called, because the callback was already forwarded. An
         * interrupt during the wait throws to run, which cancels the operation.
         */
        private void awaitOperation(GattOperation operation, boolean mayCompleteLater) throws InterruptedException {
            if (mayCompleteLater && !condition.await(operation.getTimeout(), TimeUnit.MILLISECONDS)) {
                LOG.debug("Executor timed-out the operation.");
                // status reported for an operation that timed out
                operation.complete(258);
            }
        }
    }

    /**
     * Logs and forwards GATT events. Callbacks that end a queued operation signal the executor in
     * finally, so the executor is released even if forwarding throws; only the callback for what the
     * running operation awaits signals. Events that do not end an operation do not signal.
     */
    class GattCallbackHandler implements BleEventListener {

        /**
         * Notifications do not end an operation, so they are only logged and forwarded.
         */
        @Override
        public void handleEvent(BleSession gatt, BluetoothGattCharacteristicProxy characteristic) throws InterruptedException {
            gattLogger.logCharacteristicNotification(characteristic);
            callback.handleEvent(gatt, characteristic);
        }

        @Override
        public void onProgress(BleSession gatt, int gattStatus, int newState) throws InterruptedException {
            LOG.debug("onConnectionStateChange(status={}, newState={})", gattStatus, newState);
            callback.onProgress(gatt, gattStatus, newState);
        }

        /**
         * Ends a writeDescriptor operation.
         */
        @Override
        public void onCommandResponse(BleSession gatt, BluetoothGattDescriptorProxy descriptor, int gattStatus) throws InterruptedException {
            gattLogger.logDescriptorWriteResult(descriptor, gattStatus);
            try {
                callback.onCommandResponse(gatt, descriptor, gattStatus);
            } finally {
                signalOperationDone(descriptor);
            }
        }

        /**
         * Only logged: neither forwarded to callback nor signalled.
         */
        @Override
        public void onAlarm(BleSession gatt, int status) {
            LOG.debug("onReliableWriteCompleted(status={})", status);
        }

        /**
         * Ends a readDescriptor operation.
         */
        @Override
        public void onCharacteristicChanged(BleSession gatt, BluetoothGattDescriptorProxy descriptor, int gattStatus) throws InterruptedException {
            gattLogger.logDescriptorReadResult(descriptor, gattStatus);
            try {
                callback.onCharacteristicChanged(gatt, descriptor, gattStatus);
            } finally {
                signalOperationDone(descriptor);
            }
        }

        /**
         * Ends a readCharacteristic operation.
         */
        @Override
        public void onWriteResult(BleSession gatt, BluetoothGattCharacteristicProxy characteristic, int status) throws InterruptedException {
            gattLogger.logCharacteristicReadResult(characteristic, status);
            try {
                callback.onWriteResult(gatt, characteristic, status);
            } finally {
                signalOperationDone(characteristic);
            }
        }

        /**
         * Only logged, not forwarded.
         */
        @Override
        public void onReadResult(BleSession gatt, int mtu, int status) {
            LOG.debug("onMtuChanged(mtu={}, status={})", mtu, status);
        }

        /**
         * Ends a writeCharacteristic operation.
         */
        @Override
        public void onNotifyResult(BleSession gatt, BluetoothGattCharacteristicProxy characteristic, int status) throws InterruptedException {
            gattLogger.logCharacteristicWriteResult(characteristic, status);
            try {
                callback.onNotifyResult(gatt, characteristic, status);
            } finally {
                signalOperationDone(characteristic);
            }
        }

        /**
         * Ends a readRemoteRssi operation. The awaited object is the session, so the match is made
         * on the gatt argument.
         */
        @Override
        public void onReadRemoteRssi(BleSession gatt, int rssi, int status) throws InterruptedException {
            LOG.debug("onReadRemoteRssi(rssi={}, status={})", rssi, status);
            try {
                callback.onReadRemoteRssi(gatt, rssi, status);
            } finally {
                signalOperationDone(gatt);
            }
        }

        /**
         * Forwarded only, with no signal.
         */
        @Override
        public void onDisconnect(BleSession gatt, int status) throws InterruptedException {
            LOG.debug("onServicesDiscovered(status={})", status);
            callback.onDisconnect(gatt, status);
        }

        /**
         * Compares against awaited with equals, under the lock. On a match it clears awaited, so a
         * repeated callback for the same object cannot signal again. When awaited is null or names
         * another object, nothing is signalled and the executor keeps waiting or times out.
         */
        private void signalOperationDone(Object answered) {
            lock.lock();
            try {
                if (answered.equals(awaited)) {
                    awaited = null;
                    condition.signal();
                }
            } finally {
                lock.unlock();
            }
        }
    }
}
