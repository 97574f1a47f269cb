package ble.securesession;

import dagger.internal.Factory;

/**
 * Provider for a {@link SecureSessionRequestConverter} object.
 *
 */
public final class SecureSessionRequestConverterProvider implements
    Factory<SecureSessionRequestConverter> {

    /**
     * Lazily initialized holder of the shared provider instance.
     */
    private static final class Holder {
        /**
         * The JVM builds the instance on the first getInstance call, when Holder is initialized.
         * Class initialization makes that thread-safe.
         */
        private static final SecureSessionRequestConverterProvider instance = new SecureSessionRequestConverterProvider();
    }

    public static SecureSessionRequestConverterProvider getInstance() {
        return Holder.instance;
    }

    /**
     * {@inheritDoc}
     *
     * <p>
     * Creates a new {@link SecureSessionRequestConverter} instance.
     */
    @Override
    public SecureSessionRequestConverter get() {
        // Nothing is cached, so every get returns a new converter.
        return create();
    }

    /**
     * <p>
     * create.
     * </p>
     *
     * @return a non-null {@link SecureSessionRequestConverter} object.
     */
    public static SecureSessionRequestConverter create() {
        return new SecureSessionRequestConverter();
    }
}
