package app.analytics.jobs;

import android.app.job.JobParameters;

import com.pririrex.appanalytics.job.systemjob.AppAnalyticsUploadingJob;

import asset.stream.Loader;

import io.reactivex.functions.Action;

/**
 * Holds an uploading job and its parameters for run(). Nothing in Java assigns the public fields;
 * only the state pair does.
 */
public final class UploadingJobRunner implements Action {

    public AppAnalyticsUploadingJob uploadingJob;
    public JobParameters jobParameters;

    static {
        // Runs once at class initialisation, before any constructor or native method of this
        // class.
        Loader.l(-1540371844);
    }

    private static Object[] $wddoajjtaq$Bcb95523c(AppAnalyticsUploadingJob job, JobParameters parameters) {
        return new Object[] {job, parameters};
    }

    private static void $wddoajjtaq$Ecb95523c(Object target, Object state) {
        UploadingJobRunner instance = (UploadingJobRunner) target;
        Object[] values = (Object[]) state;
        instance.uploadingJob = (AppAnalyticsUploadingJob) values[0];
        instance.jobParameters = (JobParameters) values[1];
    }

    /**
     * The order matters: the first native call turns the arguments into a state array, then the
     * second applies it to this instance.
     */
    public UploadingJobRunner(AppAnalyticsUploadingJob uploadingJob, JobParameters jobParameters) {
        // initialization is done in native code
        Object[] state = $wddoajjtaq$Bcb95523c(uploadingJob, jobParameters);
        $wddoajjtaq$Ecb95523c(this, state);
    }

    @Override
    public final void run() {
        AppAnalyticsUploadingJob.finishJob(uploadingJob, jobParameters);
    }
}
