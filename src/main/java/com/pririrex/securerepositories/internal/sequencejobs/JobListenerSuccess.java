package com.pririrex.securerepositories.internal.sequencejobs;

/**
 * Told when a job has finished; the result is what the job produced (a nonce, a token, a
 * message), or null for a job that produces nothing.
 */
public interface JobListenerSuccess {
    void onSuccess(String result);
}
