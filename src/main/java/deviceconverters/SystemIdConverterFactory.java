package deviceconverters;

import dagger.internal.Factory;

/**
 * Factory {@link SystemIdConverter}, in the form of converter2.VoidConverterProvider.
 */
public final class SystemIdConverterFactory implements Factory<SystemIdConverter> {

    private static final class InstanceHolder {
        private static final SystemIdConverterFactory INSTANCE = new SystemIdConverterFactory();
    }

    public static SystemIdConverterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public SystemIdConverter get() {
        return new SystemIdConverter();
    }
}
