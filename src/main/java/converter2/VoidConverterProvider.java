/*
 * Supplies VoidConverter objects through a Dagger Factory. The provider is a single instance that
 * a nested holder class creates on first use, and every get call returns a new converter.
 */
package converter2;

import dagger.internal.Factory;

/**
 * Factory {@link VoidConverter}.
 */
public final class VoidConverterProvider implements Factory<VoidConverter> {

    /**
     * Static provider initialization.
     */
    private static final class VoidProviderHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        private static final VoidConverterProvider INSTANCE = new VoidConverterProvider();

        static VoidConverterProvider getInstance() {
            return INSTANCE;
        }
    }

    public static VoidConverterProvider getInstance() {
        return VoidProviderHolder.getInstance();
    }

    @Override
    public VoidConverter get() {
        return newConverter();
    }

    /**
     * @return create a new {@link VoidConverter} instance.
     */
    public static VoidConverter newConverter() {
        return new VoidConverter();
    }
}
