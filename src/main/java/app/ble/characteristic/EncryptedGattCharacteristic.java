/*
 * Wraps a GattCharacteristicClient so that outgoing writes are encrypted and incoming read results
 * and notifications are decrypted, all through the GattEncryptor given at construction. Writes are
 * encrypted synchronously, then passed to the base client. For incoming data, setListener keeps
 * the caller's listener aside and installs a DecryptingListener on the base client instead. That
 * listener decrypts successful reads and notifications asynchronously before forwarding them, and
 * passes the remaining events straight through.
 */
package app.ble.characteristic;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

import payload.BlePayload;
import gatt.CccdConfig;
import gatt.WriteOptions;
import app.encryption.EncryptionErrorListener;
import app.encryption.GattEncryptor;

import java.util.UUID;

/**
 * Encrypts write and decrypts notify/read on a {@link GattCharacteristicClient}. Uses {@link GattEncryptor} to do this.
 */
public class EncryptedGattCharacteristic extends GattCharacteristicClient {

    /**
     * Used in both directions: encrypt runs synchronously in write, and decryptAsync handles
     * incoming read and notification payloads.
     */
    private final GattEncryptor encryptor;
    /**
     * The listener the caller registered. Each forwarding method reads it at event time, and skips
     * delivery while it is null.
     */
    private Listener downstreamListener;

    /**
     * Installed on the base client in place of the caller's listener. Write and configuration
     * events pass through unchanged, so only payload-bearing events are altered.
     */
    class DecryptingListener implements Listener {
        @Override
        public void onWriteCompleted(GattException error) {
            if (downstreamListener != null) {
                downstreamListener.onWriteCompleted(error);
            }
        }

        @Override
        public void onConfigurationRead(GattException error,
                                        CccdConfig cccdConfiguration) {
            if (downstreamListener != null) {
                downstreamListener.onConfigurationRead(error, cccdConfiguration);
            }
        }

        @Override
        public void onConfigurationWritten(GattException error,
                                           CccdConfig cccdConfiguration) {
            if (downstreamListener != null) {
                downstreamListener.onConfigurationWritten(error, cccdConfiguration);
            }
        }

        @Override
        public void onReadCompleted(GattException exception, BlePayload payload) {
            // On success, the decrypted result reaches the caller only through the
            // EncryptionErrorListener callback, which forwards its exception and bytes wrapped in
            // a new BlePayload. A failed read is forwarded as is, with no decryption attempted.
            if (exception == null) {
                encryptor.decryptAsync(payload.getValue(), new EncryptionErrorListener() {
                    @Override
                    public void onEncryptionError(GattEncryptionException ex, byte[] value) {
                        if (downstreamListener != null) {
                            downstreamListener.onReadCompleted(ex, new BlePayload(value));
                        }
                    }
                });
            } else {
                if (downstreamListener != null) {
                    downstreamListener.onReadCompleted(exception, payload);
                }
            }
        }

        @Override
        public void onNotification(GattException exception, BlePayload payload) {
            // Follows the same rule as reads: only successful notifications are decrypted. The
            // caller gets the callback's exception together with the resulting bytes.
            if (exception == null) {
                encryptor.decryptAsync(payload.getValue(),
                                                new EncryptionErrorListener() {
                    @Override
                    public void onEncryptionError(GattEncryptionException ex, byte[] value) {
                        if (downstreamListener != null) {
                            downstreamListener
                                    .onNotification(ex, new BlePayload(value));
                        }
                    }
                });
            } else {
                if (downstreamListener != null) {
                    downstreamListener.onNotification(exception, payload);
                }
            }
        }
    }

    public EncryptedGattCharacteristic(GattConnection connection, UUID serviceUuid,
                                       UUID characteristicUuid,
                                       GattEncryptor encryptor) {
        super(connection, serviceUuid, characteristicUuid);
        this.encryptor = encryptor;
    }

    @Override
    public void setListener(Listener listener) {
        // Stored before the wrapper is installed, so the wrapper already sees the new target by
        // the time the base client can call it. Passing null clears both this field and the base
        // client's listener.
        this.downstreamListener = listener;
        if (listener != null) {
            super.setListener(new DecryptingListener());
        } else {
            super.setListener(null);
        }
    }

    @Override
    public void write(BlePayload payload, WriteOptions writeOptions) throws GattException {
        // Encryption happens before the base write, so an exception thrown by encrypt stops the
        // write from being sent at all.
        final BlePayload encryptedPayload = new BlePayload(encryptor.encrypt(payload.getValue()));
        super.write(encryptedPayload, writeOptions);
    }

}
