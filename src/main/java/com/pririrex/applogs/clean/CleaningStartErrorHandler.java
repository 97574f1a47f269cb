package com.pririrex.applogs.clean;

import android.app.job.JobParameters;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import asset.stream.Loader;
import com.pririrex.applogs.utils.internallogger.Logger;
import asset.stream.Value;

/**
 * Error handler lambda created by {@link AppLogsCleaningJob#onStartJob}
 */
final class CleaningStartErrorHandler extends Lambda implements Function1 {
    /**
     * Owning cleaning job
     */
    final AppLogsCleaningJob job;

    /**
     * Initial job parameters/arguments
     */
    final JobParameters params;

    static {
        Loader.l(-1152838923);
    }

    @Override
    public Object invoke(Object value) {
        // Bridges the generic call to the typed overload; a non-Throwable argument fails here with
        // ClassCastException. The result is always Unit.INSTANCE.
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Logger.Companion.get("AppLogsCleaningJob").error("App logs cleaning job failed.", e);
        AppLogsCleaningJob.finishJob(job, params);
    }

    private static Object[] $wddoajjtaq$Bb67491d4(AppLogsCleaningJob job, JobParameters params) {
        // Index 1 holds the arity of the lambda: one argument, the error.
        Value arity = new Value();
        arity.i = 1;
        return new Object[] {job, arity, params};
    }

    private static void $wddoajjtaq$Eb67491d4(Object _this, Object state) {
        // The fields are final and already assigned by the constructor.
    }

    /**
     * The native builder runs first on the raw arguments, and its whole array goes to the private
     * constructor.
     */
    CleaningStartErrorHandler(AppLogsCleaningJob job, JobParameters params) {
        this(job, params, $wddoajjtaq$Bb67491d4(job, params));
    }

    // The native state holds the lambda arity at index 1
    private CleaningStartErrorHandler(AppLogsCleaningJob job, JobParameters params, Object[] state) {
        // state[1] must be a Value, whose i becomes the arity. Fields are set before the native
        // finisher runs, so it sees them populated.
        super(((Value) state[1]).i);
        this.job = job;
        this.params = params;
        $wddoajjtaq$Eb67491d4(this, state);
    }
}
