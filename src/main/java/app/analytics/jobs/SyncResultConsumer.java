/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. The constructor packs the function into a
 * one-element state array with the B helper, and the E helper casts it back into owner. Each
 * accept call then passes owner and the received value to AppAnalyticsClearingJob.invokeFunction.
 */
package app.analytics.jobs;

import io.reactivex.functions.Consumer;

import asset.stream.Loader;
import com.pririrex.appanalytics.job.systemjob.AppAnalyticsClearingJob;

import kotlin.jvm.functions.Function1;

/**
 * Consumer that hands an error to the job's error handler.
 */
public final class SyncResultConsumer implements Consumer {

    public Function1 owner;

    static {
        Loader.l(-449309564);
    }

    private static Object[] $wddoajjtaq$B1fab7299(Function1 owner) {
        return new Object[] {owner};
    }

    private static void $wddoajjtaq$E1fab7299(Object target, Object state) {
        SyncResultConsumer instance = (SyncResultConsumer) target;
        Object[] values = (Object[]) state;
        instance.owner = (Function1) values[0];
    }

    public SyncResultConsumer(Function1 owner) {
        // initialization is done in native code
        Object[] state = $wddoajjtaq$B1fab7299(owner);
        $wddoajjtaq$E1fab7299(this, state);
    }

    @Override
    public final void accept(Object value) {
        // Reads owner when accept runs, so a later write to the public field changes which
        // function receives the following values.
        AppAnalyticsClearingJob.invokeFunction(owner, value);
    }
}
