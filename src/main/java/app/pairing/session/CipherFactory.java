/*
 * Dagger factory for a GattEncryptor. Both get() and provideCipher() call SakeModule.createCipher,
 * so every request yields a new DelegatingGattEncryptor, and a null result raises
 * NullPointerException.
 */
package app.pairing.session;

import app.encryption.GattEncryptor;

import dagger.internal.Factory;

public final class CipherFactory implements Factory<GattEncryptor> {
    public static CipherFactory getInstance() {
        return CipherHolder.getInstance();
    }

    public static GattEncryptor provideCipher() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SakeModule.createCipher());
    }

    @Override
    public GattEncryptor get() {
        return provideCipher();
    }

    /**
     * Lazy holder: INSTANCE is built the first time getInstance() touches this class.
     */
    private static final class CipherHolder {
        private static final CipherFactory INSTANCE = new CipherFactory();

        static CipherFactory getInstance() {
            return INSTANCE;
        }
    }
}
