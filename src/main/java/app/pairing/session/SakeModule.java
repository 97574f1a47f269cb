/*
 * Dagger binding methods for the SAKE pieces. Three static methods return their argument under a
 * narrower interface, while provideCipher, createHandler and createCipher construct new objects on
 * each call. The one instance method depends on the reorderingEnabled flag that is fixed at
 * construction.
 */
package app.pairing.session;

import android.os.Handler;
import android.os.HandlerThread;

import app.encryption.DelegatingGattEncryptor;
import app.encryption.GattEncryptor;

import app.sake.NoOpSakeKeysManager;
import app.sake.SakeKeysManager;
import app.sake.SakeKeysService;

import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeManagerImpl;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocol;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeProtocolWrapper;

public final class SakeModule {
    private final boolean reorderingEnabled;

    public SakeModule(boolean reorderingEnabled) {
        this.reorderingEnabled = reorderingEnabled;
    }

    static SakeProtocol provideSakeCipher(SakeProtocolWrapper sake) {
        return sake;
    }

    static ReorderingSakeCipher provideCipher(SakeProtocol sake, Handler handler) {
        return new ReorderingSakeCipher(sake, handler);
    }

    static PairingSession provideEncryptor(SakeHandshakeManagerImpl sake) {
        return sake;
    }

    static SakeCipherControl provideControl(SakeHandshakeManagerImpl sake) {
        return sake;
    }

    /**
     * Starts a fresh HandlerThread on every call and binds the Handler to its Looper. start() must
     * come first, because getLooper() returns null for a thread that is not yet alive.
     */
    static Handler createHandler() {
        HandlerThread handlerThread = new HandlerThread("ReorderingSakeCipherThread");
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    static GattEncryptor createCipher() {
        return new DelegatingGattEncryptor();
    }

    /**
     * A true flag selects the no-op manager and false selects the real one; both arguments are
     * already built by the time this runs.
     */
    SakeKeysService selectScheduler(SakeKeysManager realSakeKeysManager, NoOpSakeKeysManager noOpSakeKeysManager) {
        return reorderingEnabled ? noOpSakeKeysManager : realSakeKeysManager;
    }
}
