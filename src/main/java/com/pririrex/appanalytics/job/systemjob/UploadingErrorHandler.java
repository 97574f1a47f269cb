package com.pririrex.appanalytics.job.systemjob;

import android.app.job.JobParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import asset.stream.Loader;
import org.slf4j.LoggerFactory;
import asset.stream.Value;

/**
 * Error callback bound to one upload run through the job and its parameters.
 */
final class UploadingErrorHandler extends
        Lambda implements
        Function1 {
    private static Object[] $wddoajjtaq$B5ef837f5(AppAnalyticsUploadingJob job, JobParameters parameters) {
        // Index 1 holds the arity of the lambda: one argument, the error.
        Value arity = new Value();
        arity.i = 1;
        return new Object[] {job, arity, parameters};
    }

    private static void $wddoajjtaq$E5ef837f5(Object target, Object state) {
        // The fields are final and already assigned by the constructor.
    }

    final AppAnalyticsUploadingJob job;
    final JobParameters parameters;

    static {
        Loader.l(-1586099769);
    }

    UploadingErrorHandler(AppAnalyticsUploadingJob job, JobParameters parameters) {
        // The native state is derived from the same job and parameters kept below.
        this(job, parameters, $wddoajjtaq$B5ef837f5(job, parameters));
    }

    // The lambda's arity is taken from the natively prepared state.
    private UploadingErrorHandler(AppAnalyticsUploadingJob job, JobParameters parameters, Object[] state) {
        super(((Value) state[1]).i);
        // Fields are assigned before the native apply call, so that call sees them.
        this.job = job;
        this.parameters = parameters;
        $wddoajjtaq$E5ef837f5(this, state);
    }

    /**
     * A non-Throwable argument throws ClassCastException; the result is always Unit.INSTANCE.
     */
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        LoggerFactory.getLogger("AppAnalyticsUploadingJob").error("App analytics uploading job failed: ", throwable);
        AppAnalyticsUploadingJob.finishJob(job, parameters);
    }
}
