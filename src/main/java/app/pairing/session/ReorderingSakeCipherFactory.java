/*
 * Dagger factory for ReorderingSakeCipher. get() resolves a SakeProtocol and a Handler and hands
 * them to SakeModule.provideCipher, which constructs a new cipher on every call. Two resolved
 * ciphers therefore share only what the providers themselves share.
 */
package app.pairing.session;

import android.os.Handler;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocol;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReorderingSakeCipherFactory implements Factory<ReorderingSakeCipher> {
    private final Provider<SakeProtocol> sakeCipherProvider;
    private final Provider<Handler> handlerProvider;

    public ReorderingSakeCipherFactory(Provider<SakeProtocol> sakeCipherProvider, Provider<Handler> handlerProvider) {
        this.sakeCipherProvider = sakeCipherProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ReorderingSakeCipherFactory create(Provider<SakeProtocol> sakeCipherProvider, Provider<Handler> handlerProvider) {
        return new ReorderingSakeCipherFactory(sakeCipherProvider, handlerProvider);
    }

    /**
     * Delegates to SakeModule.provideCipher. The result passes through dagger.internal.Preconditions.f before it is
     * returned.
     */
    public static ReorderingSakeCipher provideCipher(SakeProtocol sake, Handler handler) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SakeModule.provideCipher(sake, handler));
    }

    @Override
    public ReorderingSakeCipher get() {
        // Both providers are resolved anew on each call; if handlerProvider is a HandlerFactory,
        // this also starts a new thread.
        return provideCipher(sakeCipherProvider.get(), handlerProvider.get());
    }
}
