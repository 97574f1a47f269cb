package analytics3;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import asset.stream.Loader;
import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmService;

/** Consumer that hands an error to the alarm service's error handler. */
public final class ResultHandler implements Consumer {

    // Assigned from the constructor's state.
    public Function1 function;

    static {
        // Loads the native code for this class before any of its native methods are called.
        Loader.l(1419203526);
    }

    private static Object[] $wddoajjtaq$Bb7f48c3d(Function1 function) {
        return new Object[] {function};
    }

    private static void $wddoajjtaq$Eb7f48c3d(Object target, Object state) {
        ResultHandler instance = (ResultHandler) target;
        Object[] values = (Object[]) state;
        instance.function = (Function1) values[0];
    }

    public ResultHandler(Function1 receiver) {
        // State is built from the receiver first, then applied to this instance. Field function is
        // assigned there.
        Object[] state = $wddoajjtaq$Bb7f48c3d(receiver);
        $wddoajjtaq$Eb7f48c3d(this, state);
    }

    @Override
    public final void accept(Object value) {
        AppAnalyticsAlarmService.invokeUploadingErrorHandler(function, value);
    }
}
