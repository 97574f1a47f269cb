/*
 * Runs the five network jobs strictly one after another, starting each from the previous job's
 * success callback. The order is init, then nonce, then attestation with that nonce, then the
 * secret message with the attestation result, then decryption of the payload keyed by the nonce.
 * The same error listener goes to every job, so a failure ends the chain and the later jobs never
 * start. Every started job is recorded so that stop can halt the ones that are running.
 */
package com.pririrex.securerepositories.internal.sequencejobs;

import com.pririrex.securerepositories.internal.logger.Logger;
import com.pririrex.securerepositories.internal.sequencejobs.network.AttestationJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.DecryptionMessageJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.InitJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.NonceJob;
import com.pririrex.securerepositories.internal.sequencejobs.network.SecretMessageJob;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class JobExecutor {
    private final Logger logger = Logger.createLogger("JobExecutor");
    private final InitJob initJob;
    private final NonceJob nonceJob;
    private final AttestationJob attestationJob;
    private final SecretMessageJob secretMessageJob;
    private final DecryptionMessageJob decryptMessageJob;
    /**
     * Jobs started in the current run, in start order. It is a synchronized list, so adds from job
     * callbacks and the iteration in stop can share one lock.
     */
    private final List<Job> executedJobs = Collections.synchronizedList(new LinkedList<>());

    public JobExecutor(InitJob initJob,
                       NonceJob nonceJob,
                       AttestationJob attestationJob,
                       SecretMessageJob secretMessageJob,
                       DecryptionMessageJob decryptMessageJob) {
        this.initJob = initJob;
        this.nonceJob = nonceJob;
        this.attestationJob = attestationJob;
        this.secretMessageJob = secretMessageJob;
        this.decryptMessageJob = decryptMessageJob;
    }

    private void executeJob(Job job, JobListenerError error, JobListenerSuccess success) {
        logger.debug(
                "SecureRepositories - JobExecutor: Calling executeJob on job: '%s'",
                job.toString()
        );
        // Recorded before the job starts, so a stop issued while it runs reaches it.
        executedJobs.add(job);
        job.execute(success, error);
    }

    /**
     * Execute the sequence job.
     *
     * @param success the success
     * @param error   the error
     */
    public void execute(JobListenerSuccess success, JobListenerError error) {
        // The init job's result is ignored; only its success moves the chain on.
        executeJob(initJob, error, message -> executeJob(nonceJob, error, nonce -> {
            attestationJob.setNonce(nonce);
            executeJob(attestationJob, error, jws -> {
                secretMessageJob.setJws(jws);
                executeJob(secretMessageJob, error, payload -> {
                    // The nonce captured two steps earlier is reused as the decryption key, so the
                    // same value feeds both attestation and decryption.
                    decryptMessageJob.setKey(nonce);
                    decryptMessageJob.setData(payload);
                    executeJob(decryptMessageJob, error, data -> {
                        success.onSuccess(data);
                        // The list is cleared only after the caller's success callback returns. On
                        // failure it keeps its entries until stop clears them.
                        executedJobs.clear();
                    });
                });
            });
        }));
    }

    /**
     * Stop the job chain.
     */
    public void stop() {
        // Iterating a synchronized list requires holding its lock by hand; without it, an add from
        // a running chain could break the loop.
        synchronized (executedJobs) {
            for (Job job : executedJobs) {
                job.stop();
            }
            // Cleared so that a later stop does not stop these jobs again.
            executedJobs.clear();
        }
    }
}
