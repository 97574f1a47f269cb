/*
 * Wraps a GattServer so that outgoing operations and most incoming events run one at a time on a
 * dedicated executor thread. Requests enter a static queue through the RequestSubmitter, and the
 * executor takes each one and runs execute() while holding the lock. When execute() returns true,
 * the executor waits on requestCompleted until onServiceAdded or onReliableWriteCompleted signals
 * it or the request's timeout expires. Incoming read, write and connection events are re-posted as
 * SynchronousRequests, so the client callback sees them in queue order on the executor thread. The
 * constructor opens the server and starts the thread, and closeServer closes the server, then
 * stops and joins the thread.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;

import app.ble.gatt.GattServer;
import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.GattEventListener;
import app.log.LoggerFactory;
import ble.format.BleLogFormat;
import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.proxy.ble.server.GattServerOpeningException;
import gatt.GattServerOpener;
import gatt.ServiceDefinition;
import org.slf4j.Logger;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps a GATT server and serializes its requests and callbacks
 * through a single executor thread.
 */
@TargetApi(VERSION_CODES.LOLLIPOP)
public class SerializedGattServer {
    private static final Logger log = LoggerFactory.getLogger("SerializedBluetoothGattServer");
    /**
     * Status handed to the client callback when an addService or notification request fails to
     * start or times out.
     */
    private static final int STATE_INTERRUPTED = 257;
    /**
     * Static, so one unbounded queue serves every instance in the process. This is also how the
     * static QueueSubmitter can add to it without an instance.
     */
    private static final BlockingQueue<GattRequest> requestQueue = new LinkedBlockingDeque<>();
    private final Lock lock = new ReentrantLock();
    /**
     * Signalled from callback threads. The executor awaits it with the lock held, and await
     * releases the lock so signalRequestCompleted can acquire it.
     */
    private final Condition requestCompleted = lock.newCondition();
    private final Thread executorThread = new Thread() {
        @Override
        public void run() {
            try {
                log.debug("Executor thread started.");

                // The loop ends either when this check sees the interrupt flag or when take() or
                // await throws InterruptedException. That exception is caught below and falls
                // through to the exit log.
                while (!Thread.interrupted()) {
                    log.trace("Executor is waiting for a new request.");
                    // Blocks while the queue is empty, so the thread idles until a request
                    // arrives.
                    final GattRequest request = requestQueue.take();
                    log.trace("Executor obtained a new request.");

                    lock.lock();
                    try {
                        // Runs with the lock held, so a completion callback firing on another
                        // thread blocks in signalRequestCompleted until await releases the lock,
                        // and its signal is not lost.
                        final boolean isAsync = request.execute();
                        log.trace("Executor processed the request, isAsync={}.", isAsync);
                        if (isAsync) {
                            log.trace("Executor is waiting for the request completion.");
                            // A false result means the timeout elapsed with no signal, for example
                            // 30 000 ms for addService or notifyCharacteristicChanged.
                            final boolean isSignaled = requestCompleted.await(request.getTimeoutMillis(), TimeUnit.MILLISECONDS);
                            if (!isSignaled) {
                                log.debug("Executor timed-out the request.");
                                request.onTimeout();
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            } catch (InterruptedException ignored) {
            }

            log.debug("Executor thread is interrupted.");
        }
    };
    /**
     * Registered with the platform server in the constructor. It logs each event and forwards it
     * to the client callback, queueing every event except the two completion signals and the
     * services-discovered and MTU events.
     */
    private final GattEventListener internalCallback = new GattEventListener() {

        // Wakes the executor waiting in await. The lock must be held, as Condition.signal
        // requires.
        private void signalRequestCompleted() {
            lock.lock();
            try {
                requestCompleted.signal();
            } finally {
                lock.unlock();
            }
        }

        @Override
        public void onConnectionChanged(final ServiceDefinition device, final int requestId, final boolean execute) {
            log.debug("onExecuteWrite({}, {}, {})",
                    device.getUuid(),
                    requestId,
                    execute);

            // Queued rather than called directly, so the client callback runs on the executor
            // thread in order with outgoing requests.
            requestSubmitter.submit(new SynchronousRequest() {
                @Override
                public void perform() {
                    callback.onConnectionChanged(device, requestId, execute);
                }
            });
        }

        @Override
        public void onCharacteristicRead(final ServiceDefinition device, final int requestId, final BluetoothGattCharacteristicProxy characteristic,
                                         final boolean preparedWrite, final boolean responseNeeded,
                                         final int offset, final byte[] value) {

            log.debug("onCharacteristicWriteRequest({}, {}, {}, {}, {}, {}, {})",
                    device.getUuid(),
                    requestId,
                    characteristic.getUuid(),
                    preparedWrite,
                    responseNeeded,
                    offset,
                    BleLogFormat.bytesToHexArray(value));

            requestSubmitter.submit(new SynchronousRequest() {
                @Override
                protected void perform() {
                    callback.onCharacteristicRead(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
                }
            });
        }

        @Override
        @TargetApi(VERSION_CODES.LOLLIPOP_MR1)
        public void onServicesDiscovered(ServiceDefinition device, int state) {
            log.debug("onMtuChanged({}, {})",
                    device.getUuid(),
                    state);

            // Forwarded directly on the calling thread, bypassing the queue and its ordering.
            callback.onServicesDiscovered(device, state);
        }

        @Override
        public void onDescriptorRead(final ServiceDefinition device, final int requestId, final BluetoothGattDescriptorProxy descriptor,
                                     final boolean preparedWrite, final boolean responseNeeded,
                                     final int offset, final byte[] value) {

            log.debug("onDescriptorWriteRequest({}, {}, {}, {}, {}, {}, {})",
                    device.getUuid(),
                    requestId,
                    descriptor.getUuid(),
                    preparedWrite,
                    responseNeeded,
                    offset,
                    BleLogFormat.bytesToHexArray(value));

            requestSubmitter.submit(new SynchronousRequest() {
                @Override
                protected void perform() {
                    callback.onDescriptorRead(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final ServiceDefinition device, final int requestId, final int offset,
                                       final BluetoothGattDescriptorProxy descriptor) {

            log.debug("onDescriptorReadRequest({}, {}, {}, {})",
                    device.getUuid(),
                    requestId,
                    offset,
                    descriptor.getUuid());

            requestSubmitter.submit(new SynchronousRequest() {
                @Override
                protected void perform() {
                    callback.onDescriptorWrite(device, requestId, offset, descriptor);
                }
            });
        }

        @Override
        public void onReliableWriteCompleted(ServiceDefinition device, final int state) {
            log.debug("onNotificationSent({}, {})",
                    device.getUuid(),
                    state);

            // Forwarded directly because the executor may be blocked awaiting this very event, so
            // queueing it would leave it unprocessed until the timeout. The client callback runs
            // before the executor is released.
            callback.onReliableWriteCompleted(device, state);
            signalRequestCompleted();
        }

        @Override
        public void onServiceAdded(int requestId, BluetoothGattServiceProxy serviceRequest) {
            log.debug("onServiceAdded({}, {})",
                    requestId,
                    serviceRequest.getUuid());

            // Same as onReliableWriteCompleted: this event ends a pending addService wait, so it
            // is delivered directly and then signals.
            callback.onServiceAdded(requestId, serviceRequest);
            signalRequestCompleted();
        }

        @Override
        public void onMtuChanged(ServiceDefinition device, int state, int newState) {
            log.debug("onConnectionStateChange({}, {}, {})",
                    device.getUuid(),
                    state,
                    newState);

            // Delivered directly on the calling thread, not through the queue.
            callback.onMtuChanged(device, state, newState);
        }


        @Override
        public void onCharacteristicWrite(final ServiceDefinition device, final int requestId, final int offset,
                                           final BluetoothGattCharacteristicProxy characteristic) {
            log.debug("onCharacteristicReadRequest({}, {}, {}, {})",
                    device.getUuid(),
                    requestId,
                    offset,
                    characteristic.getUuid());

            requestSubmitter.submit(new SynchronousRequest() {
                @Override
                protected void perform() {
                    callback.onCharacteristicWrite(device, requestId, offset, characteristic);
                }
            });
        }

    };

    /**
     * These three fields are assigned once in the constructor, then read from both the executor
     * thread and callback threads.
     */
    private GattServer gattServer;
    private GattEventListener callback;
    private RequestSubmitter requestSubmitter;

    /**
     * Package-private, and DefaultGattServerFactory supplies a QueueSubmitter here. A null
     * callback is rejected with IllegalArgumentException before anything is opened.
     */
    SerializedGattServer(final Context context, GattEventListener callback, RequestSubmitter requestSubmitter,
                         GattServerOpener service) throws GattException {
        if (callback == null) {
            throw new IllegalArgumentException("gattServerCallback can't be null.");
        }

        this.callback = callback;
        this.requestSubmitter = requestSubmitter;

        try {
            // Opens the server before starting the thread, so a failed open throws GattException
            // with no executor left running.
            gattServer = service.openServer(context, internalCallback);
        } catch (GattServerOpeningException e) {
            throw new GattException("Error opening GATT server", e);
        }

        // Starts only after gattServer is assigned, so queued requests always find it set.
        executorThread.start();
    }

    /**
     * Queues the add and returns true at once. The real outcome reaches the client through
     * onServiceAdded, either from the server or with STATE_INTERRUPTED and a null service on
     * refusal or timeout.
     */
    public boolean addService(final BluetoothGattServiceProxy service) {
        requestSubmitter.submit(new GattRequest() {

            public int getTimeoutMillis() {
                return 30_000;
            }

            public void onTimeout() {
                log.debug("addGattService(): operation timed-out.");
                callback.onServiceAdded(STATE_INTERRUPTED, null);
            }

            public boolean execute() throws InterruptedException {
                log.debug("addGattService({})",
                        service.getUuid());

                // True makes the executor wait for onServiceAdded. False ends the request at once
                // and reports STATE_INTERRUPTED here.
                boolean isSuccess = gattServer.addService(service);
                if (!isSuccess) {
                    callback.onServiceAdded(STATE_INTERRUPTED, null);
                }
                return isSuccess;
            }
        });
        return true;
    }

    /**
     * Runs directly on the caller's thread, so it is not ordered with pending queued requests.
     */
    public void clearServices() {
        log.debug("clearGattServices()");

        gattServer.clearServices();
    }

    /**
     * Closes the platform server first, then interrupts and joins the executor, then drops pending
     * requests. A close failure is only logged, so the thread still stops.
     */
    public void closeServer() {
        log.debug("close()");

        try {
            gattServer.close();
        } catch (Exception e) {
            log.warn("Error closing BluetoothGattServer: {}", e.getMessage(), e);
        }

        executorThread.interrupt();

        try {
            executorThread.join();
            // Empties the shared static queue. This is skipped if the join is interrupted, in
            // which case pending requests stay queued.
            requestQueue.clear();
        } catch (InterruptedException ignored) {
            // Restores the flag that catching InterruptedException cleared, so callers can still
            // see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    public List<ServiceDefinition> getConnectedDevices() {
        return gattServer.getConnectedDevices();
    }

    public GattServer getGattServer() {
        return gattServer;
    }

    /**
     * Works like addService: it always returns true, and the outcome arrives through
     * onReliableWriteCompleted. That comes from the server, or carries STATE_INTERRUPTED if
     * sending fails or nothing arrives within 30 000 ms.
     */
    public boolean notifyCharacteristicChanged(final ServiceDefinition device, final BluetoothGattCharacteristicProxy characteristic, final boolean confirm) {
        this.requestSubmitter.submit(new GattRequest() {

            public int getTimeoutMillis() {
                return 30_000;
            }

            public void onTimeout() {
                log.debug("notifyCharacteristicChanged(): operation timed-out.");
                callback.onReliableWriteCompleted(device, STATE_INTERRUPTED);
            }

            public boolean execute() throws InterruptedException {
                log.debug("notifyCharacteristicChanged({}, {}, {})",
                        device.getUuid(),
                        characteristic.getUuid(),
                        confirm );

                boolean isSuccess = gattServer.sendNotification(device, characteristic, confirm);
                log.debug("notifyCharacteristicChanged(): isSuccess={}", isSuccess);

                if (!isSuccess) {
                    // Notify callback when an error occurs.
                    callback.onReliableWriteCompleted(device, STATE_INTERRUPTED);
                }

                return isSuccess;
            }
        });
        return true;
    }
    /**
     * Answers a read or write request immediately on the caller's thread, bypassing the queue, and
     * returns the server's result.
     */
    public boolean sendResponse(ServiceDefinition device, int requestId, int status, int offset, byte[] value) {
        final String valuesHexArray = BleLogFormat.bytesToHexArray(value);
        log.debug("sendResponse({}, {}, {}, {}, {})",
                device.getUuid(),
                requestId,
                status,
                offset,
                valuesHexArray);

        boolean isSuccess = gattServer.sendResponse(device, requestId, status, offset, value);
        log.debug("sendResponse(): isSuccess={}", isSuccess);

        return isSuccess;
    }

    /**
     * execute() runs on the executor thread with the lock held. getTimeoutMillis and onTimeout
     * matter only when execute returns true.
     */
    interface GattRequest {
        /**
         * @return timeout in milliseconds to wait for the request completion.
         */
        int getTimeoutMillis();

        void onTimeout();

        /**
         * @return {@code true} if a completion callback is expected, or
         * {@code false} otherwise.
         */
        boolean execute() throws InterruptedException;
    }

    /**
     * Wraps a plain action as a request whose execute returns false, so the executor never waits
     * and the zero timeout is never used. The final methods leave subclasses only perform() to
     * supply.
     */
    private static abstract class SynchronousRequest implements GattRequest {
        @Override
        public final int getTimeoutMillis() {
            return 0;
        }

        @Override
        public final void onTimeout() {}

        @Override
        public final boolean execute() {
            perform();
            return false;
        }

        protected abstract void perform();
    }

    /**
     * Decides how requests reach the executor. DefaultGattServerFactory passes QueueSubmitter.
     */
    interface RequestSubmitter {
        void submit(GattRequest request);
    }

    static class QueueSubmitter implements RequestSubmitter {
        @Override
        public void submit(GattRequest request) {
            if (request == null) {
                throw new IllegalArgumentException("request can't be null.");
            }

            // The deque is unbounded (capacity Integer.MAX_VALUE), so add does not block the
            // submitting thread.
            requestQueue.add(request);
        }
    }
}
