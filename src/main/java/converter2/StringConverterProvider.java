/*
 * Supplies StringConverter objects through a Dagger Factory. The provider is a single instance
 * held in a nested holder class and created on first use, while every get call returns a new,
 * unshared converter.
 */
package converter2;

import dagger.internal.Factory;

/**
 * Factory {@link StringConverter}.
 */

public final class StringConverterProvider implements Factory<StringConverter> {

    /**
     * Static provider initialization.
     */
    private static final class StringProviderHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private static final StringConverterProvider INSTANCE = new StringConverterProvider();

        static StringConverterProvider getInstance() {
            return INSTANCE;
        }
    }

    public static StringConverterProvider getInstance() {
        return StringProviderHolder.getInstance();
    }

    @Override
    public StringConverter get() {
        return newConverter();
    }

    /**
     * @return create a new {@link StringConverter} instance.
     */
    public static StringConverter newConverter() {
        return new StringConverter();
    }
}
