/*
 * Receives a decryption outcome: an exception, possibly null, and the resulting bytes.
 */
package app.encryption;

import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

public interface EncryptionErrorListener {
  void onEncryptionError(GattEncryptionException ex, byte[] result);
}
