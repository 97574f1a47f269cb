/*
 * Requests a Play Integrity token for a nonce and hands the resulting JWT string to the success
 * listener. The caller sets the nonce with setNonce and then calls execute. execute first checks
 * Google Play services and then starts an asynchronous token request. Its success and failure
 * callbacks, and stop, all race on the isRunning flag, so only the first of them reports a result.
 * Errors are reported as RepositoryError values: DATA_NOT_FOUND for a missing nonce,
 * GOOGLE_EXCEPTION_WITH_CODE with a status code, UNKNOWN_ERROR, or CANCELLED.
 */
package com.pririrex.securerepositories.internal.sequencejobs.network;

import static com.pririrex.securerepositories.RepositoryError.ErrorType.CANCELLED;
import static com.pririrex.securerepositories.RepositoryError.ErrorType.DATA_NOT_FOUND;
import static com.pririrex.securerepositories.RepositoryError.ErrorType.GOOGLE_EXCEPTION_WITH_CODE;
import static com.pririrex.securerepositories.RepositoryError.ErrorType.UNKNOWN_ERROR;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.internal.logger.Logger;
import com.pririrex.securerepositories.internal.sequencejobs.Job;
import com.pririrex.securerepositories.internal.sequencejobs.JobListenerError;
import com.pririrex.securerepositories.internal.sequencejobs.JobListenerSuccess;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of a job that performs the attestation using the Integrity Manager
 * provided by the Play Integrity API.
 */
public class AttestationJob extends Job {
    private final Logger logger = Logger.createLogger("AttestationJob");
    private final Context context;
    private final IntegrityManager integrityManager;
    /**
     * Optional; when null, the request is built without a cloud project number.
     */
    private Long cloudProjectNumber;
    /**
     * True from the moment execute starts a token request until the first of the success callback,
     * the failure callback or stop; getAndSet(false) lets at most one of them report.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Must be set through setNonce before execute, otherwise execute reports DATA_NOT_FOUND and
     * makes no request.
     */
    private String nonce;

    public AttestationJob(IntegrityManager integrityManager,
                          Context context,
                          Long cloudProjectNumber) {
        this.integrityManager = integrityManager;
        this.context = context;
        this.cloudProjectNumber = cloudProjectNumber;
    }

    /**
     * Returns the Google Play Service status for the current device.
     *
     * @return the status code, 0 if the services are available
     */
    private int getGooglePlayServiceStatus() {
        // Any value other than 0 stops execute and is passed on as the code of a
        // GOOGLE_EXCEPTION_WITH_CODE error.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    /**
     * Performs the attestation using the Integrity Manager with the given nonce.
     *
     * @param nonce the nonce
     */
    private void performJwtAttestation(final String nonce) {
        IntegrityTokenRequest.Builder builder = IntegrityTokenRequest.builder();

        if (cloudProjectNumber != null) { // the cloud project number is optional
            builder.setCloudProjectNumber(cloudProjectNumber);
        }

        builder.setNonce(nonce);

        integrityManager
                .requestIntegrityToken(builder.build()).addOnSuccessListener((final IntegrityTokenResponse integrityTokenResponse) -> {
                    // If stop already cleared the flag, this late result is dropped, so the
                    // listener never sees both CANCELLED and a token.
                    if (isRunning.getAndSet(false)) {
                        final String jwt = integrityTokenResponse.token();
                        if (jwt == null) {
                            logger.error("SecureRepositories - AttestationJob: Attestation failed, JWT is null.");
                            // A response without a token counts as a failure rather than passing
                            // null to the success listener.
                            jobListenerError.onError(new RepositoryError(UNKNOWN_ERROR));
                        } else {
                            logger.debug("SecureRepositories - AttestationJob: Attestation completed successfully.");
                            jobListenerSuccess.onSuccess(jwt);
                        }
                    }
                })
                .addOnFailureListener((final Exception exception) -> {
                    if (isRunning.getAndSet(false)) {
                        logger.error("SecureRepositories - AttestationJob: Attestation failed: ", exception);
                        // An ApiException carries a status code that is kept in the error, and any
                        // other exception becomes UNKNOWN_ERROR; in both cases the original
                        // exception is attached as the cause.
                        if (exception instanceof ApiException) {
                            jobListenerError.onError((RepositoryError) new RepositoryError(GOOGLE_EXCEPTION_WITH_CODE, ((ApiException) exception).getStatusCode()).initCause(exception));
                        } else {
                            jobListenerError.onError((RepositoryError) new RepositoryError(UNKNOWN_ERROR).initCause(exception));
                        }
                    }
                });
    }

    @Override
    public void execute(final JobListenerSuccess jobListenerSuccess,
                        final JobListenerError jobListenerError) {
        // Passes the listeners to the base Job before any work starts; the callbacks and stop
        // report through the inherited listener fields rather than these parameters.
        super.execute(jobListenerSuccess, jobListenerError);

        final int pricingPlan = getGooglePlayServiceStatus();
        if (pricingPlan == 0) {
            if (nonce != null) {
                logger.debug("SecureRepositories - AttestationJob: Executing AttestationJob (3/5). Job started.");
                // Set before the request starts, so a callback that arrives quickly finds the flag
                // true and is not discarded.
                isRunning.set(true);
                performJwtAttestation(nonce);
            } else {
                logger.error("SecureRepositories - AttestationJob: Cannot start the Job, nonce cannot be null.");
                jobListenerError.onError(new RepositoryError(DATA_NOT_FOUND));
            }
        } else {
            logger.error("SecureRepositories - AttestationJob: Cannot start a Job that is already running.");
            // For example, a status of 2 from the availability check is reported as
            // GOOGLE_EXCEPTION_WITH_CODE with code 2, and no token request is made.
            jobListenerError.onError(new RepositoryError(GOOGLE_EXCEPTION_WITH_CODE, pricingPlan));
        }
    }

    /**
     * Sets the nonce to the job
     *
     * @param nonce nonce value
     */
    public void setNonce(String nonce) {
        logger.debug("SecureRepositories - AttestationJob: Nonce set.");
        // The value is only stored and is read on the next execute; calling this while a request
        // is in flight does not change that request.
        this.nonce = nonce;
    }

    @Override
    public void stop() {
        super.stop();
        // Reports CANCELLED only if a request is still pending; after a result was delivered, or
        // before any execute, stop does nothing beyond the base call.
        if (isRunning.getAndSet(false)) {
            logger.debug("SecureRepositories - AttestationJob: Job cancelled.");
            jobListenerError.onError(new RepositoryError(CANCELLED));
        }
    }

    @Override
    public String toString() {
        return "AttestationJob";
    }
}
