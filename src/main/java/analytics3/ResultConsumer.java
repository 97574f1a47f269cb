package analytics3;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import asset.stream.Loader;
import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmService;

/** Consumer that hands an error to the alarm service's error handler. */
public final class ResultConsumer implements Consumer {

    // Assigned from the constructor's state.
    public Function1 d;

    static {
        // Loads the native code for this class before any of its native methods are called.
        Loader.l(-1699360844);
    }

    private static Object[] $wddoajjtaq$Bb7d85d3b(Function1 p0) {
        return new Object[] {p0};
    }

    private static void $wddoajjtaq$Eb7d85d3b(Object p0, Object p1) {
        ResultConsumer instance = (ResultConsumer) p0;
        Object[] values = (Object[]) p1;
        instance.d = (Function1) values[0];
    }

    public ResultConsumer(Function1 receiver) {
        // State is built from the receiver first, then applied to this instance. Field d is
        // assigned there.
        Object[] state = $wddoajjtaq$Bb7d85d3b(receiver);
        $wddoajjtaq$Eb7d85d3b(this, state);
    }

    @Override
    public final void accept(Object value) {
        AppAnalyticsAlarmService.d(d, value);
    }
}
