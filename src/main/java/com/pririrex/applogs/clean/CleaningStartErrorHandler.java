package com.pririrex.applogs.clean;

import android.app.job.JobParameters;

import app.factory.Unit;

import app.function.OneArgFunction;

import xk.Lambda;

import asset.stream.Loader;
import asset.stream.Value;

/**
 * Error handler lambda created by {@link AppLogsCleaningJob#onStartJob}
 */
final class CleaningStartErrorHandler extends Lambda implements OneArgFunction {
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
    public Object invoke(Object o) {
        // Bridges the generic call to the typed overload; a non-Throwable argument fails here with
        // ClassCastException. The result is always Unit.INSTANCE.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(Throwable e);

    private static native Object[] $wddoajjtaq$Bb67491d4(AppLogsCleaningJob job, JobParameters params);

    private static native void $wddoajjtaq$Eb67491d4(Object _this, Object state);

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
