package ble.securesession;

import dagger.internal.Factory;

/**
 * Provider for a {@link SecureSessionResponseConverter} object.
 *
 */
public final class SecureSessionResponseConverterProvider implements
    Factory<SecureSessionResponseConverter> {

    /**
     * Lazily initialized holder of the shared provider instance.
     */
    private static final class Holder {
        /**
         * The JVM builds the instance on the first getInstance call, when Holder is initialized.
         * Class initialization makes that thread-safe.
         */
        private static final SecureSessionResponseConverterProvider instance = new SecureSessionResponseConverterProvider();
    }

    public static SecureSessionResponseConverterProvider getInstance() {
        return Holder.instance;
    }

    /**
     * {@inheritDoc}
     *
     * <p>
     * Creates a new {@link SecureSessionResponseConverter} instance.
     */
    @Override
    public SecureSessionResponseConverter get() {
        // Nothing is cached, so every get returns a new converter. The converters keep no state
        // between calls.
        return create();
    }

    /**
     * <p>
     * create.
     * </p>
     *
     * @return a non-null {@link SecureSessionResponseConverter} object.
     */
    public static SecureSessionResponseConverter create() {
        return new SecureSessionResponseConverter();
    }
}
