/*
 * Wraps the callback-based secure-session client in RxJava Single and Completable operations that
 * create, refresh, send data over and close a session, and that fetch a device token. Each public
 * method defers its client call into Single.create or Completable.create, so nothing reaches the
 * client until subscription. It then applies the retry policy's transformer and delivers results
 * on the Android main thread. Each private helper pairs one client call with a callback that
 * finishes the emitter. setConfig passes the URL, the API key and an optional certificate to the
 * same client.
 */
package securesession;

import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.auth.ApiKeyAuthHandler;
import com.pririrex.bridarex.client.SecureSessionClient;
import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;
import com.pririrex.bridarex.models.SecureSessionMessage;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.network.retry.RetryPolicy;
import app.network.retry.BridarexClientConfiguration;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SecureSessionService implements SecureSessionApi {

    private final SecureSessionClient clientField;
    private final RetryPolicy retryPolicy;

    SecureSessionService(SecureSessionClient client, RetryPolicy retryPolicy) {
        clientField = client;
        this.retryPolicy = retryPolicy;
    }

    /**
     * Errors thrown synchronously by the client call are reported as "Client error" exceptions,
     * while failures that arrive through the callback say "Server error", so the message shows
     * which side failed. The same pattern repeats in every helper below.
     */
    private void closeSessionAsync(SecureSession session, CompletableEmitter emitter) throws Exception {

        CloseSessionCallback closeSessionCallback = new CloseSessionCallback(this, emitter);

        try {
            clientField.closeSession(session, closeSessionCallback);

        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while closing secure session", e));
        }
    }

    private void connectSessionAsync(byte[] data, SecureSession session, SingleEmitter emitter)
        throws Exception {

        // A null payload is sent as an empty array, so the SecureSessionMessage always gets a
        // non-null byte array.
        data = (data == null)?new byte[0]:data;

        SecureSessionMessage message = new SecureSessionMessage(data);

        ConnectSessionCallback connectSessionCallback = new ConnectSessionCallback(this, emitter);

        try {
            clientField.connectSession(session, message, connectSessionCallback);

        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while connecting secure session", e));
        }
    }

    private void createSessionAsync(SingleEmitter emitter) throws Exception {

        CreateSessionCallback createSessionCallback = new CreateSessionCallback(this, emitter);

        try {
            clientField.createSession(createSessionCallback);

        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while creating secure session", e));
        }
    }

    private void getDeviceTokenAsync(SecureSession session, SingleEmitter emitter) throws Exception {

        GetDeviceTokenCallback gotTokenCallback = new GetDeviceTokenCallback(this, emitter);

        try {
            clientField.getDeviceToken(session, gotTokenCallback);

        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while getting device token", e));
        }
    }

    private void getSessionAsync(SecureSession session, SingleEmitter emitter) throws Exception {

        GetSessionCallback getSessionCallback = new GetSessionCallback(this, emitter);

        try {
            clientField.getSession(session, getSessionCallback);

        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while getting secure session status", e));
        }
    }

    @Override
    public void setConfig(BridarexClientConfiguration config) {
        // The API key is sent through ApiKeyAuthHandler. A server certificate is set only when one
        // is supplied; otherwise none is set on the Config.
        Config clientConfig = new Config(config.getUrl(), new ApiKeyAuthHandler(config.getApiKey()));

        if (config.getCertificate() != null) {
            clientConfig.setServerCertificate(config.getCertificate());
        }

        clientField.setConfig(clientConfig);
    }

    @Override
    public Single<DeviceToken> getDeviceToken(SecureSession session) {
        // Because the client call sits inside Single.create, each subscription, including any
        // resubscription the retry transformer makes, issues a new client request with a new
        // callback.
        return Single.<DeviceToken>create(emitter -> getDeviceTokenAsync(session, emitter))
                     .compose(retryPolicy.singleTransformer())
                     .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<SecureSession> createSecureSession() {
        return Single.<SecureSession>create(this::createSessionAsync)
                     .compose(retryPolicy.singleTransformer())
                     .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<SecureSession> refreshSecureSession(SecureSession session) {
        // Refreshing queries the session's status, and an invalid session is signalled as a
        // NoSuchSecureSessionException rather than a generic error.
        return Single.<SecureSession>create(emitter -> getSessionAsync(session, emitter))
                     .compose(retryPolicy.singleTransformer())
                     .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<byte[]> sendData(SecureSession session, byte[] data) {
        // Data travels through connectSession, and the Single's value is the payload of the
        // server's reply message.
        return Single.<byte[]>create(emitter -> connectSessionAsync(data, session, emitter))
                     .compose(retryPolicy.singleTransformer())
                     .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable closeSecureSession(SecureSession session) {
        // Closing uses the policy's Completable transformer, since there is no value to return.
        return Completable.create(emitter -> closeSessionAsync(session, emitter))
                          .compose(retryPolicy.completableTransformer())
                          .observeOn(AndroidSchedulers.mainThread());
    }
}
