/*
 * Does the real work: decryption reported through a listener, and encryption that may throw
 * GattEncryptionException.
 */
package app.encryption;

import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

public interface EncryptionDelegate {

  void decryptAsync(byte[] input, EncryptionErrorListener listener);

  byte[] encrypt(byte[] input) throws GattEncryptionException;
}
