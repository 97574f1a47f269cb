/*
 * Finishes one uploading job when its upload completes: it keeps the job and the parameters it was
 * started with and, on run, passes both to AppLogsUploadingJob.finishJob.
 */
package com.pririrex.applogs.dispatch.upload;

import android.app.job.JobParameters;

import io.reactivex.functions.Action;

import asset.stream.Loader;

/**
 * Action bound to an uploading job and its parameters
 */
public final class UploadingJobTask implements Action {
    static {
        Loader.l(-1559760304);
    }

    private static Object[] $wddoajjtaq$Bfa5c5618(AppLogsUploadingJob job, JobParameters params) {
        return new Object[] {job, params};
    }

    private static void $wddoajjtaq$Efa5c5618(Object _this, Object state) {
        UploadingJobTask instance = (UploadingJobTask) _this;
        Object[] values = (Object[]) state;
        instance.job = (AppLogsUploadingJob) values[0];
        instance.params = (JobParameters) values[1];
    }

    /**
     * Packs job and params into a two-element array, job at index 0 and params at index 1, then
     * copies them into the fields in that order.
     */
    public UploadingJobTask(AppLogsUploadingJob job, JobParameters params) {
        Object[] state = $wddoajjtaq$Bfa5c5618(job, params);
        $wddoajjtaq$Efa5c5618(this, state);
    }

    /**
     * Uploading job
     */
    public AppLogsUploadingJob job;

    /**
     * Initial job parameters/arguments
     */
    public JobParameters params;

    @Override
    public final void run() {
        AppLogsUploadingJob.finishJob(job, params);
    }
}
