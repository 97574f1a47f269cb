/*
 * Encryption entry point whose EncryptionDelegate can be swapped at run time;
 * DelegatingGattEncryptor implements it.
 */
package app.encryption;

import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

public interface GattEncryptor {

  void decryptAsync(byte[] input, EncryptionErrorListener listener);

  byte[] encrypt(byte[] input) throws GattEncryptionException;

  void setDelegate(EncryptionDelegate delegate);
}
