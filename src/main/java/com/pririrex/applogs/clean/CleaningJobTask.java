/*
 * Finishes one cleaning job when its clearing work completes: it keeps the job and the parameters
 * it was started with and, on run, passes both to AppLogsCleaningJob.finishJob.
 */
package com.pririrex.applogs.clean;

import android.app.job.JobParameters;

import io.reactivex.functions.Action;

import asset.stream.Loader;

/**
 * Action bound to a cleaning job and its parameters
 */
public final class CleaningJobTask implements Action {
    static {
        Loader.l(-732323612);
    }

    private static Object[] $wddoajjtaq$Bf375475d(AppLogsCleaningJob job, JobParameters params) {
        return new Object[] {job, params};
    }

    private static void $wddoajjtaq$Ef375475d(Object _this, Object state) {
        CleaningJobTask instance = (CleaningJobTask) _this;
        Object[] values = (Object[]) state;
        instance.job = (AppLogsCleaningJob) values[0];
        instance.params = (JobParameters) values[1];
    }

    /**
     * Packs job and params into a two-element array, job at index 0 and params at index 1, then
     * copies them into the fields in that order.
     */
    public CleaningJobTask(AppLogsCleaningJob job, JobParameters params) {
        Object[] state = $wddoajjtaq$Bf375475d(job, params);
        $wddoajjtaq$Ef375475d(this, state);
    }

    /**
     * Cleaning job
     */
    public AppLogsCleaningJob job;

    /**
     * Initial job parameters/arguments
     */
    public JobParameters params;

    /**
     * Run action
     */
    @Override
    public final void run() {
        AppLogsCleaningJob.finishJob(job, params);
    }
}
