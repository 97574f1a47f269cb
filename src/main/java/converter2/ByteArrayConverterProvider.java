/*
 * Supplies ByteArrayConverter objects through a Dagger Factory. The provider is a single instance
 * created lazily in a nested holder class, while every get call builds a new converter instead of
 * sharing one.
 */
package converter2;

import dagger.internal.Factory;

/**
 * Factory {@link ByteArrayConverter}.
 */

public final class ByteArrayConverterProvider implements Factory<ByteArrayConverter> {

    /**
     * Static provider initialization.
     */
    private static final class ByteArrayProviderHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private static final ByteArrayConverterProvider INSTANCE = new ByteArrayConverterProvider();

        static ByteArrayConverterProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ByteArrayConverterProvider getInstance() {
        return ByteArrayProviderHolder.getInstance();
    }

    @Override
    public ByteArrayConverter get() {
        return newConverter();
    }

    /**
     * @return create a new {@link ByteArrayConverter} instance.
     */
    public static ByteArrayConverter newConverter() {
        return new ByteArrayConverter();
    }
}
