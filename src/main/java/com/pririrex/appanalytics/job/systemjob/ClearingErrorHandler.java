package com.pririrex.appanalytics.job.systemjob;

import android.app.job.JobParameters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import asset.stream.Loader;
import org.slf4j.LoggerFactory;
import asset.stream.Value;

/**
 * Error callback tied to one job run. It keeps the job and its parameters so the native handler
 * knows which run failed.
 */
final class ClearingErrorHandler extends
        Lambda implements
        Function1 {
    private static Object[] $wddoajjtaq$Becaf241d(AppAnalyticsClearingJob job, JobParameters parameters) {
        // Index 1 holds the arity of the lambda: one argument, the error.
        Value arity = new Value();
        arity.i = 1;
        return new Object[] {job, arity, parameters};
    }

    private static void $wddoajjtaq$Eecaf241d(Object target, Object state) {
        // The fields are final and already assigned by the constructor.
    }

    final JobParameters parameters;
    final AppAnalyticsClearingJob job;

    static {
        Loader.l(-1577033812);
    }

    ClearingErrorHandler(AppAnalyticsClearingJob job, JobParameters parameters) {
        // The native state is built from the same job and parameters stored below.
        this(job, parameters, $wddoajjtaq$Becaf241d(job, parameters));
    }

    // The lambda's arity is taken from the natively prepared state.
    private ClearingErrorHandler(AppAnalyticsClearingJob job, JobParameters parameters, Object[] state) {
        super(((Value) state[1]).i);
        // Fields are set before the native apply call so that call can read them.
        this.parameters = parameters;
        this.job = job;
        $wddoajjtaq$Eecaf241d(this, state);
    }

    /**
     * A non-Throwable argument throws ClassCastException; the result is always Unit.INSTANCE.
     */
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        LoggerFactory.getLogger("AppAnalyticsClearingJob").error("App analytics clearing job failed: ", throwable);
        AppAnalyticsClearingJob.finishJob(job, parameters);
    }
}
