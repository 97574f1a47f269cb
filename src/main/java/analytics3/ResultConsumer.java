package analytics3;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import asset.stream.Loader;
import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmService;

/** Consumer that hands an error to the alarm service's error handler. */
public final class ResultConsumer implements Consumer {

    // Assigned from the constructor's state.
    public Function1 function;

    static {
        // Loads the native code for this class before any of its native methods are called.
        Loader.l(-1699360844);
    }

    private static Object[] $wddoajjtaq$Bb7d85d3b(Function1 function) {
        return new Object[] {function};
    }

    private static void $wddoajjtaq$Eb7d85d3b(Object target, Object state) {
        ResultConsumer instance = (ResultConsumer) target;
        Object[] values = (Object[]) state;
        instance.function = (Function1) values[0];
    }

    public ResultConsumer(Function1 receiver) {
        // State is built from the receiver first, then applied to this instance. Field function is
        // assigned there.
        Object[] state = $wddoajjtaq$Bb7d85d3b(receiver);
        $wddoajjtaq$Eb7d85d3b(this, state);
    }

    @Override
    public final void accept(Object value) {
        AppAnalyticsAlarmService.invokeClearingErrorHandler(function, value);
    }
}
