package app.firmwareupdate;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Despite its name, this builds a FirmwareUpdateServiceWrapper from a Context.
 */
public final class ContextBoundFactory implements Factory<FirmwareUpdateServiceWrapper> {
    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static FirmwareUpdateServiceWrapper newInstance(Context context) {
        return new FirmwareUpdateServiceWrapper(context);
    }

    @Override
    public FirmwareUpdateServiceWrapper get() {
        // A new wrapper per call; nothing is cached.
        return newInstance(contextProvider.get());
    }
}
