package app.analytics.jobs;

import android.app.job.JobParameters;

import com.pririrex.appanalytics.job.systemjob.AppAnalyticsClearingJob;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Holds a clearing job and its parameters for run(). Nothing in Java assigns the public fields;
 * only the state pair does.
 */
public final class ClearingJobRunner implements Action {

    public AppAnalyticsClearingJob clearingJob;
    public JobParameters jobParameters;

    static {
        // Runs once at class initialisation, before any constructor or native method of this
        // class.
        Loader.l(-294391980);
    }

    private static Object[] $wddoajjtaq$B6c8856cd(AppAnalyticsClearingJob job, JobParameters parameters) {
        return new Object[] {job, parameters};
    }

    private static void $wddoajjtaq$E6c8856cd(Object target, Object state) {
        ClearingJobRunner instance = (ClearingJobRunner) target;
        Object[] values = (Object[]) state;
        instance.clearingJob = (AppAnalyticsClearingJob) values[0];
        instance.jobParameters = (JobParameters) values[1];
    }

    /**
     * The order matters: the first native call turns the arguments into a state array, then the
     * second applies it to this instance.
     */
    public ClearingJobRunner(AppAnalyticsClearingJob clearingJob, JobParameters jobParameters) {
        // initialization is done in native code
        Object[] state = $wddoajjtaq$B6c8856cd(clearingJob, jobParameters);
        $wddoajjtaq$E6c8856cd(this, state);
    }

    @Override
    public final void run() {
        AppAnalyticsClearingJob.finishJob(clearingJob, jobParameters);
    }
}
