/*
 * Fetches one secret over the network by running the job chain on a WebSocket connection. Its
 * communicator and executor are built together from a configuration, either in the constructor or
 * later in configure. Until that happens both are null, and requestData only reports
 * NOT_CONFIGURED. cancel, configure and requestData each stop any running chain before changing or
 * restarting it.
 */
package com.pririrex.securerepositories;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.gson.Gson;
import com.pririrex.securerepositories.internal.logger.Logger;
import com.pririrex.securerepositories.internal.sequencejobs.JobExecutor;
import com.pririrex.securerepositories.internal.websocket.WebSocketCommunicator;

import okhttp3.OkHttpClient;

class NetworkSecureRepositoryImpl implements NetworkSecureRepository {
    /**
     * Fixed value handed to onSuccess, in place of an error, when the chain fails with
     * DATA_NOT_FOUND.
     */
    static final String INVALID_MESSAGE = "S1lmYisrcDJUNy9mSzBzRHdubFAvRmpTaTVMT0JvU1BIRXZ4VjRrTGFnST0=";
    private final Logger logger = Logger.createLogger("NetworkSecureRepositoryImpl");
    private final IntegrityManager integrityManager;
    private final OkHttpClient httpClient;
    private final Gson gson;
    /**
     * Not final because initialize replaces it together with jobExecutor, so the executor's jobs
     * always use this communicator.
     */
    WebSocketCommunicator communicator;
    private final Context context;
    private Long cloudProjectNumber;
    JobExecutor jobExecutor;

    /**
     * Leaves communicator and jobExecutor null, so configure must run before requestData can do
     * more than report NOT_CONFIGURED.
     */
    NetworkSecureRepositoryImpl(IntegrityManager integrityManager, OkHttpClient httpClient,
                                Gson gson,
                                Context context) {
        this.integrityManager = integrityManager;
        this.httpClient = httpClient;
        this.gson = gson;
        this.context = context;
    }

    NetworkSecureRepositoryImpl(IntegrityManager integrityManager, OkHttpClient httpClient,
                                NetworkSecurityRepositoryConfiguration configuration, Gson gson,
                                Context context) {
        this.integrityManager = integrityManager;
        this.httpClient = httpClient;
        this.gson = gson;
        this.context = context;
        initialize(configuration);
    }

    private void initialize(NetworkSecurityRepositoryConfiguration configuration) {
        cloudProjectNumber = configuration.getCloudProjectNumber();
        communicator = NetworkRepositoryFactory.getNetworkSocketCommunicator(httpClient,
                configuration.getUrl(), configuration.getCertificate());
        // Built after the communicator because the init, nonce and secret message jobs take it as
        // a dependency.
        jobExecutor = NetworkRepositoryFactory.getJobExecutor(communicator,
                integrityManager, gson, context, cloudProjectNumber);
    }

    @Override
    public void cancel() {
        // Does nothing before configuration. Otherwise it stops the started jobs first, then
        // closes the connection they use.
        if (communicator != null && jobExecutor != null) {
            jobExecutor.stop();
            communicator.closeConnection();
        }
    }

    @Override
    public void configure(NetworkSecurityRepositoryConfiguration configuration) {
        // Stops the current chain and connection first, because initialize overwrites both fields
        // and would otherwise drop them while they are still running.
        cancel();
        initialize(configuration);
    }

    @Override
    public void requestData(RepositoryListener listener) {
        if (communicator != null && jobExecutor != null) {
            // Stops any request already in progress before starting a new chain on the same
            // executor.
            cancel();

            jobExecutor.execute(listener::onSuccess, error -> {
                // Tears down the chain and connection on any failure; the success path leaves them
                // as they are.
                cancel();
                // For example, a DATA_NOT_FOUND failure reaches the listener as
                // onSuccess(INVALID_MESSAGE), while every other error type is passed to onError
                // unchanged.
                if (error.getErrorType() == RepositoryError.ErrorType.DATA_NOT_FOUND) {
                    listener.onSuccess(INVALID_MESSAGE);
                } else {
                    listener.onError(error);
                }
            });
        } else {
            listener.onError(new RepositoryError(RepositoryError.ErrorType.NOT_CONFIGURED));
        }

    }
}
