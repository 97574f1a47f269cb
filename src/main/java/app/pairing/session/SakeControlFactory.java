/*
 * Dagger factory that exposes a SakeHandshakeManagerImpl as a SakeCipherControl;
 * SakeModule.provideControl returns its argument, so no new object is created.
 */
package app.pairing.session;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SakeControlFactory implements Factory<SakeCipherControl> {
    private final Provider<SakeHandshakeManagerImpl> sakeProvider;

    public SakeControlFactory(Provider<SakeHandshakeManagerImpl> sakeProvider) {
        this.sakeProvider = sakeProvider;
    }

    public static SakeControlFactory create(Provider<SakeHandshakeManagerImpl> sakeProvider) {
        return new SakeControlFactory(sakeProvider);
    }

    /**
     * When the same manager instance also feeds SakeEncryptorFactory, the control and the
     * PairingSession are one object.
     */
    public static SakeCipherControl provideControl(SakeHandshakeManagerImpl sake) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SakeModule.provideControl(sake));
    }

    @Override
    public SakeCipherControl get() {
        return provideControl(sakeProvider.get());
    }
}
