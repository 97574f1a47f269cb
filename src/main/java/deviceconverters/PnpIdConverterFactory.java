package deviceconverters;

import dagger.internal.Factory;

/**
 * Factory {@link PnpIdConverter}, in the form of converter2.VoidConverterProvider.
 */
public final class PnpIdConverterFactory implements Factory<PnpIdConverter> {

    private static final class InstanceHolder {
        private static final PnpIdConverterFactory INSTANCE = new PnpIdConverterFactory();
    }

    public static PnpIdConverterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public PnpIdConverter get() {
        return new PnpIdConverter();
    }
}
