package securesession;

import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;

import io.reactivex.c0_2;
import io.reactivex.c_2;

import app.network.retry.BridarexClientConfiguration;

/**
 * Secure-session operations configured through setConfig; every call except createSecureSession
 * works on an existing SecureSession.
 */
public interface SecureSessionApi {
    void setConfig(BridarexClientConfiguration configuration);

    c0_2<DeviceToken> getDeviceToken(SecureSession secureSession);

    c0_2<SecureSession> createSecureSession();

    c0_2<SecureSession> refreshSecureSession(SecureSession secureSession);

    c0_2<byte[]> sendData(SecureSession secureSession, byte[] data);

    c_2 closeSecureSession(SecureSession secureSession);
}
