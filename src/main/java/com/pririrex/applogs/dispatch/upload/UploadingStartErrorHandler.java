package com.pririrex.applogs.dispatch.upload;

import android.app.job.JobParameters;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import asset.stream.Loader;
import com.pririrex.applogs.utils.internallogger.Logger;
import asset.stream.Value;

/**
 * Error handler lambda created by {@link AppLogsUploadingJob#onStartJob}
 */
final class UploadingStartErrorHandler extends Lambda implements Function1 {
    /**
     * Owning uploading job
     */
    final AppLogsUploadingJob job;

    /**
     * Initial job parameters/arguments
     */
    final JobParameters params;

    static {
        Loader.l(1989640710);
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the generic call to the typed overload; a non-Throwable argument fails here with
        // ClassCastException. The result is always Unit.INSTANCE.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Logger.Companion.get("AppLogsUploadingJob").error("App logs uploading job failed.", e);
        AppLogsUploadingJob.finishJob(job, params);
    }

    private static Object[] $wddoajjtaq$B6df7a273(AppLogsUploadingJob job, JobParameters params) {
        // Index 1 holds the arity of the lambda: one argument, the error.
        Value arity = new Value();
        arity.i = 1;
        return new Object[] {job, arity, params};
    }

    private static void $wddoajjtaq$E6df7a273(Object _this, Object state) {
        // The fields are final and already assigned by the constructor.
    }

    /**
     * The native builder runs first on the raw arguments, and its whole array goes to the private
     * constructor.
     */
    UploadingStartErrorHandler(AppLogsUploadingJob job, JobParameters params) {
        this(job, params, $wddoajjtaq$B6df7a273(job, params));
    }

    // The native state holds the lambda arity at index 1
    private UploadingStartErrorHandler(AppLogsUploadingJob job, JobParameters params, Object[] state) {
        // state[1] must be a Value, whose i becomes the arity. Fields are set before the native
        // finisher runs, so it sees them populated.
        super(((Value) state[1]).i);
        this.job = job;
        this.params = params;
        $wddoajjtaq$E6df7a273(this, state);
    }
}
