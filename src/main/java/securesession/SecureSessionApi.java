/*
 * Declares secure-session operations as RxJava sources: create, refresh and close a session, fetch
 * a device token, and send a byte array, with setConfig supplying connection settings.
 */
package securesession;

import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;

import io.reactivex.Single;
import io.reactivex.Completable;

import app.network.retry.BridarexClientConfiguration;

public interface SecureSessionApi {
    void setConfig(BridarexClientConfiguration configuration);

    Single<DeviceToken> getDeviceToken(SecureSession secureSession);

    Single<SecureSession> createSecureSession();

    Single<SecureSession> refreshSecureSession(SecureSession secureSession);

    Single<byte[]> sendData(SecureSession secureSession, byte[] data);

    Completable closeSecureSession(SecureSession secureSession);
}
