/*
 * Turns a byte-level GattCharacteristicClient into a typed characteristic, using three converters:
 * one unpacks read results, one packs written values and one unpacks notifications. A single
 * ListenerDispatcher is registered on the client. It converts each raw event and fans it out to
 * every Callback in a thread-safe list. The Rx methods each register a temporary Callback before
 * starting the GATT operation, then unregister it when the subscriber cancels or the stream
 * terminates. rxObserveUpdates shares one subscription that turns notifications on when it starts
 * and off when it ends.
 */
package app.ble.characteristic;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.Converter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.TypeConversionException;

import payload.BlePayload;
import gatt.CccdConfig;
import gatt.WriteOptions;
import app.log.LoggerFactory;
import org.slf4j.Logger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementation of {@link CharacteristicApi} for typed GATT characteristic.
 *
 * @param <R> read type
 * @param <W> write type
 * @param <U> update type
 */
public class TypedGattCharacteristic<R, W, U> implements CharacteristicApi<R, W, U> {

    private static final Logger LOGGER = LoggerFactory.getLogger("TypedBleGattClientCharacteristicImpl");

    private final GattCharacteristicClient characteristic;
    /**
     * CopyOnWriteArrayList allows a callback to remove itself while the dispatcher is iterating.
     * This happens whenever an Rx emitter terminates and runs its cancellable, and a plain list
     * could throw ConcurrentModificationException in that case.
     */
    private final List<Callback<R, U>> listeners = new CopyOnWriteArrayList<>();

    private final Converter<R> readConverter;
    private final Converter<W> writeConverter;
    private final Converter<U> updateConverter;
    /**
     * Built once per instance, so every rxObserveUpdates subscriber shares one upstream
     * subscription and one notification enable/disable cycle.
     */
    private final Flowable<U> observeUpdatesSharedFlowable;

    public TypedGattCharacteristic(GattCharacteristicClient characteristic,
                                   Converter<R> readConverter,
                                   Converter<W> writeConverter,
                                   Converter<U> updateConverter) {
        this.characteristic = characteristic;
        // From here on, every event from the client goes through the dispatcher, which does the
        // conversion and delivers to listeners. Callbacks therefore must be added here rather than
        // on the client.
        this.characteristic.setListener(new ListenerDispatcher());

        this.readConverter = readConverter;
        this.writeConverter = writeConverter;
        this.updateConverter = updateConverter;
        // Nothing runs at this point: the chain is lazy until its first subscriber.
        observeUpdatesSharedFlowable = buildObserveUpdatesSharedFlowable();
    }

    public void addListener(Callback<R, U> listener) {
        listeners.add(listener);
    }

    @Override
    public final void enableNotifications(boolean enabled) throws GattException {
        characteristic.enableNotifications(enabled);
    }

    /**
     * Safe version of {@link #enableNotifications(boolean)}, even if it fails, there is no exception thrown, but it is
     * just log warning.
     */
    @Override
    public final void enableNotificationsIgnoreErrors(boolean enabled) {
        try {
            enableNotifications(enabled);
        } catch (GattException e) {
            LOGGER.warn("enableNotificationsIgnoreErrors(): " + e.getMessage());
        }
    }

    public final void read() throws GattException {
        characteristic.read();
    }

    public final void readConfiguration() throws GattException {
        characteristic.readConfiguration();
    }

    public void removeListener(Callback<R, U> listener) {
        listeners.remove(listener);
    }

    /**
     * Emits converted notifications but does not enable them. The caller or rxObserveUpdates must
     * do that. An error terminates the stream, and the cancellable then removes the listener.
     * BUFFER queues values for a slow subscriber without bound.
     */
    @Override
    public Flowable<U> rxObserve() {
        return Flowable.create(emitter -> {
            Callback<R, U> listener = new NoOpCallback<R, U>() {
                @Override
                public void onNotification(GattException error, U result) {
                    if (error == null) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(Objects.requireNonNull(result, "rxObserve(), value can not be null"));
                        }
                    } else {
                        if (!emitter.isCancelled()) {
                            emitter.onError(error);
                        }
                    }
                }
            };

            emitter.setCancellable(() -> removeListener(listener));
            addListener(listener);

        }, BackpressureStrategy.BUFFER);

    }

    /**
     * Emits the configuration on both read and write events, and asks for a read when subscribed.
     * It never completes on its own. A synchronous readConfiguration failure is delivered as an
     * error.
     */
    public Flowable<CccdConfig> rxObserveConfiguration() {
        return Flowable.create(emitter -> {
            Callback<R, U> listener = new NoOpCallback<R, U>() {
                @Override
                public void onConfigurationRead(GattException error, CccdConfig configuration) {
                    if (error == null) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(configuration);
                        }
                    } else {
                        if (!emitter.isCancelled()) {
                            emitter.onError(error);
                        }
                    }
                }

                @Override
                public void onConfigurationWritten(GattException error, CccdConfig configuration) {
                    if (error == null) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(configuration);
                        }
                    } else {
                        if (!emitter.isCancelled()) {
                            emitter.onError(error);
                        }
                    }
                }
            };

            emitter.setCancellable(() -> removeListener(listener));
            // The listener is added before the read is requested, so a completion arriving right
            // away is not missed.
            addListener(listener);

            try {
                readConfiguration();
            } catch (Exception ex) {
                if (!emitter.isCancelled()) {
                    emitter.onError(ex);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<U> rxObserveUpdates() {
        return observeUpdatesSharedFlowable;
    }

    /**
     * Completes on the next read completion seen by any listener, which includes reads started by
     * other callers on this object. So when two rxRead subscriptions overlap, both can resolve
     * from the first result.
     */
    @Override
    public Single<R> rxRead() {
        return Single.create(emitter -> {
            Callback<R, U> listener = new NoOpCallback<R, U>() {
                @Override
                public void onReadCompleted(GattException error, R result) {
                    super.onReadCompleted(error, result);
                    if (error == null) {
                        if (!emitter.isDisposed()) {
                            emitter.onSuccess(Objects.requireNonNull(result, "rxRead(), value can not be null"));
                        }
                    } else {
                        if (!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                }
            };

            emitter.setCancellable(() -> removeListener(listener));
            addListener(listener);

            try {
                read();
            } catch (Exception ex) {
                if (!emitter.isDisposed()) {
                    emitter.onError(ex);
                }
            }
        });
    }

    /**
     * Finishes when a configuration-written event arrives. Starts the change through
     * characteristic.writeConfiguration, whereas rxWriteConfiguration uses writeConfigurationOnly.
     */
    public Completable rxUpdateConfiguration(CccdConfig cccdConfig) {
        return Completable.create(emitter -> {
            Callback<R, U> listener = new SingleCompletionListener(emitter);

            emitter.setCancellable(() -> removeListener(listener));
            addListener(listener);

            try {
                updateConfiguration(cccdConfig);
            } catch (Exception ex) {
                if (!emitter.isDisposed()) {
                    emitter.onError(ex);
                }
            }
        });
    }

    @Override
    public Completable rxWrite(W value) {
        return rxWrite(value, WriteOptions.DEFAULT);
    }

    @Override
    public Completable rxWriteConfiguration(CccdConfig cccdConfig) {
        return Completable.create(emitter -> {
            Callback<R, U> listener = new SingleCompletionListener(emitter);

            emitter.setCancellable(() -> removeListener(listener));
            addListener(listener);

            try {
                writeConfiguration(cccdConfig);
            } catch (Exception ex) {
                if (!emitter.isDisposed()) {
                    emitter.onError(ex);
                }
            }
        });
    }

    /**
     * Completes or fails on the next write completion event. If packing fails, write throws
     * synchronously and the catch turns that into an error.
     */
    public Completable rxWrite(W value, WriteOptions options) {
        return Completable.create(emitter -> {
            Callback<R, U> listener = new NoOpCallback<R, U>() {
                @Override
                public void onWriteCompleted(GattException error) {
                    super.onWriteCompleted(error);
                    if (error == null) {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    } else {
                        if (!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                }
            };

            emitter.setCancellable(() -> removeListener(listener));
            addListener(listener);

            try {
                write(value, options);
            } catch (Exception ex) {
                if (!emitter.isDisposed()) {
                    emitter.onError(ex);
                }
            }
        });
    }

    /**
     * share() reference-counts subscribers. The first subscriber enables notifications and then
     * subscribes to rxObserve. When the last one cancels, or the stream errors, doFinally disables
     * them, and a failure at that point is only logged. If enabling throws, the error reaches the
     * subscribers and the disable still runs. A later subscriber starts the whole cycle again.
     */
    private Flowable<U> buildObserveUpdatesSharedFlowable() {
        return Completable
                .fromAction(() -> enableNotifications(true))
                .andThen(rxObserve())
                .doFinally(() -> enableNotificationsIgnoreErrors(false))
                .share();
    }

    public final void updateConfiguration(CccdConfig cccdConfig) throws GattException {
        characteristic.writeConfiguration(cccdConfig);
    }

    public final void write(W value, WriteOptions options) throws GattException {
        try {
            characteristic.write(writeConverter.pack(value), options);
        } catch (TypeConversionException ex) {
            // Wrapping the converter failure lets every write failure reach callers as a
            // GattException, keeping the cause.
            throw new GattException("Failed to pack the value into payload", ex);
        }
    }

    public final void writeConfiguration(CccdConfig cccdConfig) throws GattException {
        characteristic.writeConfigurationOnly(cccdConfig);
    }

    public void write(W value) throws GattException {
        write(value, WriteOptions.DEFAULT);
    }

    /**
     * The only listener on the client. It converts raw payloads with the matching converter and
     * calls every registered Callback in list order.
     */
    private class ListenerDispatcher implements GattCharacteristicClient.Listener {
        private void notifyUpdate(GattException exception, U value) {
            for (Callback<R, U> listener : listeners) {
                listener.onNotification(exception, value);
            }
        }

        private void notifyConfigurationRead(GattException exception,
                                             CccdConfig cccdConfiguration) {
            for (Callback<R, U> listener : listeners) {
                listener.onConfigurationRead(exception, cccdConfiguration);
            }
        }

        private void notifyConfigurationWrite(GattException exception,
                                              CccdConfig cccdConfiguration) {
            for (Callback<R, U> listener : listeners) {
                listener.onConfigurationWritten(exception, cccdConfiguration);
            }
        }

        private void notifyRead(GattException exception, R value) {
            for (Callback<R, U> listener : listeners) {
                listener.onReadCompleted(exception, value);
            }
        }

        private void notifyWriteComplete(GattException exception) {
            for (Callback<R, U> listener : listeners) {
                listener.onWriteCompleted(exception);
            }
        }

        @Override
        public void onWriteCompleted(GattException exception) {
            notifyWriteComplete(exception);
        }

        @Override
        public void onConfigurationRead(GattException exception, CccdConfig cccdConfiguration) {
            notifyConfigurationRead(exception, cccdConfiguration);
        }

        @Override
        public void onConfigurationWritten(GattException exception, CccdConfig cccdConfiguration) {
            notifyConfigurationWrite(exception, cccdConfiguration);
        }

        @Override
        public void onReadCompleted(GattException exception, BlePayload payload) {
            // A transport error skips conversion, so listeners get that exception and a null
            // result. If unpacking fails, they get a new GattException with a null result instead.
            GattException error = exception;
            R result = null;

            if (error == null) {
                try {
                    result = readConverter.unpack(
                            payload);
                } catch (TypeConversionException ex) {
                    error = new GattException("Failed to unpack the payload.", ex);
                }
            }
            notifyRead(error, result);
        }

        @Override
        public void onNotification(GattException exception, BlePayload payload) {
            // Mirrors onReadCompleted but uses updateConverter. A value is non-null only when both
            // the notification and the unpack succeeded.
            U value = null;
            GattException error = exception;
            if (error == null) {
                try {
                    value = updateConverter.unpack(payload);
                } catch (TypeConversionException ex) {
                    error = new GattException("Failed to unpack the payload.", ex);
                }
            }
            notifyUpdate(error, value);
        }
    }

    /**
     * Overrides only onConfigurationWritten, so it finishes its Completable on the first
     * configuration write event and ignores every other callback.
     */
    private class SingleCompletionListener extends NoOpCallback<R, U> {
        private final CompletableEmitter emitter;

        SingleCompletionListener(CompletableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onConfigurationWritten(GattException error,
                                           CccdConfig cccdConfiguration) {
            if (!emitter.isDisposed()) {
                if (error == null) {
                    emitter.onComplete();
                } else {
                    emitter.onError(error);
                }
            }
        }
    }

}
