package pairing;

import android.content.Context;

import ik.a_2;

/**
 * Reads the Context from its provider on each get(), so every call builds a new
 * PairingSuccessTitleProvider.
 */
public final class ContextBoundFactory implements ej.d_2<PairingSuccessTitleProvider> {
    private final a_2<Context> contextProvider;

    public ContextBoundFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PairingSuccessTitleProvider get() {
        return newInstance(contextProvider.get());
    }

    public static ContextBoundFactory create(a_2<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static PairingSuccessTitleProvider newInstance(Context context) {
        return new PairingSuccessTitleProvider(context);
    }
}
