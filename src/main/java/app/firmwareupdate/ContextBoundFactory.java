package app.firmwareupdate;

import android.content.Context;

import ej.d_2;
import ik.a_2;

/**
 * Despite its name, this builds a FirmwareUpdateServiceWrapper from a Context.
 */
public final class ContextBoundFactory implements d_2<FirmwareUpdateServiceWrapper> {
    private final a_2<Context> contextProvider;

    public ContextBoundFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(a_2<Context> contextProvider) {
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
