/*
 * Dagger factory that exposes the resolved SakeProtocolWrapper as a SakeProtocol; get() resolves
 * the wrapper on each call.
 */
package app.pairing.session;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocol;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocolWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SakeCipherFactory implements Factory<SakeProtocol> {
    private final Provider<SakeProtocolWrapper> sakeDelegateProvider;

    public SakeCipherFactory(Provider<SakeProtocolWrapper> sakeDelegateProvider) {
        this.sakeDelegateProvider = sakeDelegateProvider;
    }

    public static SakeCipherFactory create(Provider<SakeProtocolWrapper> sakeDelegateProvider) {
        return new SakeCipherFactory(sakeDelegateProvider);
    }

    /**
     * SakeModule.provideSakeCipher returns its argument unchanged, so the result is the same
     * wrapper object viewed as a SakeProtocol. The null check fails only when the wrapper itself
     * is null.
     */
    public static SakeProtocol provideSakeCipher(SakeProtocolWrapper delegate) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SakeModule.provideSakeCipher(delegate));
    }

    @Override
    public SakeProtocol get() {
        return provideSakeCipher(sakeDelegateProvider.get());
    }
}
