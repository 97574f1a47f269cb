/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. The constructor packs the function into a
 * one-element state array with the B helper, and the E helper casts it back into owner. Each
 * accept call then passes owner and the received value to AppAnalyticsUploadingJob.invokeFunction.
 */
package app.analytics.jobs;

import io.reactivex.functions.Consumer;

import asset.stream.Loader;
import com.pririrex.appanalytics.job.systemjob.AppAnalyticsUploadingJob;

import kotlin.jvm.functions.Function1;

/**
 * Consumer that hands an error to the job's error handler.
 */
public final class UploadResultConsumer implements Consumer {

    public Function1 owner;

    static {
        Loader.l(656989485);
    }

    private static Object[] $wddoajjtaq$B1fd5b91c(Function1 owner) {
        return new Object[] {owner};
    }

    private static void $wddoajjtaq$E1fd5b91c(Object target, Object state) {
        UploadResultConsumer instance = (UploadResultConsumer) target;
        Object[] values = (Object[]) state;
        instance.owner = (Function1) values[0];
    }

    public UploadResultConsumer(Function1 owner) {
        // initialization is done in native code
        Object[] state = $wddoajjtaq$B1fd5b91c(owner);
        $wddoajjtaq$E1fd5b91c(this, state);
    }

    @Override
    public final void accept(Object value) {
        // Reads owner when accept runs, so a later write to the public field changes which
        // function receives the following values.
        AppAnalyticsUploadingJob.invokeFunction(owner, value);
    }
}
