/*
 * Forwards GATT encryption and decryption to a replaceable EncryptionDelegate, passing data
 * through while none is set.
 */
package app.encryption;

import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;

public class DelegatingGattEncryptor implements GattEncryptor {

  private EncryptionDelegate delegate;

  @Override
  public void decryptAsync(byte[] input, EncryptionErrorListener listener) {
    EncryptionDelegate delegateCopy;
    // Only the reference read is locked; the delegate's decryptAsync runs outside the monitor, so
    // slow decryption never blocks setDelegate.
    synchronized (this) {
      delegateCopy = delegate;
    }
    // without a delegate the input is handed back unchanged
    if (delegateCopy == null) {
      listener.onEncryptionError(null, input);
    } else {
      delegateCopy.decryptAsync(input, listener);
    }
  }

  @Override
  public void setDelegate(EncryptionDelegate delegate) {
    synchronized (this) {
      this.delegate = delegate;
    }
  }

  @Override
  public byte[] encrypt(byte[] input) throws GattEncryptionException {
    synchronized (this) {
      // Encryption runs under the lock, so setDelegate waits for it; delegate exceptions reach the
      // caller.
      return delegate == null ? input : delegate.encrypt(input);
    }
  }

}
