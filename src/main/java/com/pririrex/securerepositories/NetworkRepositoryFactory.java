/*
 * Builds the network objects one repository configuration needs: a WebSocketCommunicator for a URL
 * and certificate, and a JobExecutor whose five jobs are wired to that communicator, the integrity
 * manager and one shared message transformer. NetworkSecureRepositoryImpl calls the communicator
 * method first, then passes its result into getJobExecutor.
 */
package com.pririrex.securerepositories;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.gson.Gson;
import com.pririrex.securerepositories.internal.sequencejobs.JobExecutor;
import com.pririrex.securerepositories.internal.sequencejobs.network.AttestationJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.DecryptionMessageJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.InitJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.NonceJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.SecretMessageJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.model.MessageTransformer;
import com.pririrex.securerepositories.internal.websocket.WebSocketCommunicator;

import java.security.cert.Certificate;

import okhttp3.OkHttpClient;

final class NetworkRepositoryFactory {
    /**
     * Private so the class is used only through its static builder methods.
     */
    private NetworkRepositoryFactory() {
    }

    /**
     * Gets the job executor.
     *
     * @param webSocketCommunicator the web socket communicator
     * @param integrityManager      the integrity manager
     * @param gson                  the gson
     * @param context               the context
     * @param cloudProjectNumber    The Google cloud project number
     * @return the job executor
     */
    public static JobExecutor getJobExecutor(WebSocketCommunicator webSocketCommunicator,
                                             IntegrityManager integrityManager,
                                             Gson gson,
                                             Context context,
                                             Long cloudProjectNumber) {
        // One transformer, built on the given Gson, is shared by the nonce job and the secret
        // message job, so both use the same instance.
        final MessageTransformer messageTransformer = new MessageTransformer(gson);
        // Arguments follow the JobExecutor constructor order, which is also the order the jobs run
        // in. The init, nonce and secret message jobs all get the same communicator. The
        // decryption job takes no arguments here; the executor hands it its key and data at run
        // time.
        return new JobExecutor(
                new InitJob(webSocketCommunicator),
                new NonceJob(webSocketCommunicator, messageTransformer),
                new AttestationJob(integrityManager, context, cloudProjectNumber),
                new SecretMessageJob(webSocketCommunicator, messageTransformer),
                new DecryptionMessageJob()
        );
    }

    /**
     * Each call makes a new communicator, so each configuration gets its own instance rather than
     * reusing an earlier one.
     */
    public static WebSocketCommunicator getNetworkSocketCommunicator(OkHttpClient httpClient, String url, Certificate certificate) {
        return new WebSocketCommunicator(httpClient, url, certificate);
    }
}
