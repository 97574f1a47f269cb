/*
 * Adapts a SakeProtocol to EncryptionDelegate and turns a null encrypt or decrypt result into a
 * GattEncryptionException.
 */
package app.pairing.session;

import app.encryption.EncryptionDelegate;
import app.encryption.EncryptionErrorListener;

import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocol;

public class GattSakeCipher implements EncryptionDelegate {
    private final SakeProtocol sakeCipher;

    public GattSakeCipher(SakeProtocol sakeCipher) {
        this.sakeCipher = sakeCipher;
    }

    @Override
    public byte[] encrypt(byte[] payload) throws GattEncryptionException {
        // A null from SakeProtocol signals failure, so callers of encrypt and decrypt never
        // receive null.
        byte[] encrypted = sakeCipher.encrypt(payload);

        if (encrypted == null)
            throw new GattEncryptionException("Failed to encrypt the payload with SAKE.");

        return encrypted;
    }

    public byte[] decrypt(byte[] encrypted) throws GattEncryptionException {
        byte[] decrypted = sakeCipher.decrypt(encrypted);

        if (decrypted == null)
            throw new GattEncryptionException("Failed to decrypt SAKE-encrypted payload.");

        return decrypted;
    }

    /**
     * Despite its name this runs synchronously on the caller's thread and calls the callback
     * exactly once. On success it passes a null error and the decrypted bytes; on failure it
     * passes the exception and a null message.
     */
    public void decryptAsync(byte[] encrypted, EncryptionErrorListener callback) {
        byte[] message = null;
        GattEncryptionException e = null;

        try {
            message = decrypt(encrypted);
        } catch (GattEncryptionException ex) {
            e = ex;
        }

        callback.onEncryptionError(e, message);
    }
}
