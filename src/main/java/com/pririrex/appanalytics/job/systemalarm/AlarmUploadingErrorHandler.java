package com.pririrex.appanalytics.job.systemalarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import asset.stream.Loader;
import org.slf4j.LoggerFactory;
import asset.stream.Value;

/**
 * Single-argument callback for a Throwable. This class loads no library itself; any non-null
 * service argument means AppAnalyticsAlarmService was initialized, which loads it.
 */
final class AlarmUploadingErrorHandler extends Lambda implements Function1 {
    private static Object[] $wddoajjtaq$B2dbc84d9(AppAnalyticsAlarmService service) {
        // Index 1 holds the arity of the lambda: one argument, the error.
        Value arity = new Value();
        arity.i = 1;
        return new Object[] {service, arity};
    }

    private static void $wddoajjtaq$E2dbc84d9(Object target, Object state) {
        // The fields are final and already assigned by the constructor.
    }

    final AppAnalyticsAlarmService service;

    static {
        Loader.l(-1333813622);
    }

    AlarmUploadingErrorHandler(AppAnalyticsAlarmService service) {
        this(service, $wddoajjtaq$B2dbc84d9(service));
    }

    // The lambda's arity is taken from the natively prepared state.
    private AlarmUploadingErrorHandler(AppAnalyticsAlarmService service, Object[] state) {
        // state[1] must be a Value, or this fails before service is set.
        super(((Value) state[1]).i);
        this.service = service;
        $wddoajjtaq$E2dbc84d9(this, state);
    }

    /**
     * Always returns Unit.INSTANCE; the handler's outcome is not passed back.
     */
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        LoggerFactory.getLogger("AppAnalyticsAlarmService").error("App analytics uploading failed: ", throwable);
        AppAnalyticsAlarmService.finishTask(service);
    }
}
