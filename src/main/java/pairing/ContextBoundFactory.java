/*
 * Dagger factory that builds a new PairingSuccessTitleProvider around the Context taken from its
 * provider.
 */
package pairing;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBoundFactory implements dagger.internal.Factory<PairingSuccessTitleProvider> {
    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PairingSuccessTitleProvider get() {
        // The provider is asked for a Context on every call, so each result wraps whatever Context
        // the binding supplies at that moment.
        return newInstance(contextProvider.get());
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    public static PairingSuccessTitleProvider newInstance(Context context) {
        return new PairingSuccessTitleProvider(context);
    }
}
