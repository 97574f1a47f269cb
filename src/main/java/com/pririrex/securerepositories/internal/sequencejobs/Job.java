package com.pririrex.securerepositories.internal.sequencejobs;

/**
 * Base step of the chain. execute only stores the callbacks, subclasses report through them, and
 * stop does nothing unless overridden.
 */
public class Job {
    protected JobListenerError jobListenerError;
    protected JobListenerSuccess jobListenerSuccess;

    /**
     * Execute.
     *
     * @param success the success
     * @param error   the error
     */
    public void execute(JobListenerSuccess success, JobListenerError error) {
        this.jobListenerSuccess = success;
        this.jobListenerError = error;
    }

    /**
     * Stop.
     */
    public void stop() {
        // Do nothing by default.
    }
}
