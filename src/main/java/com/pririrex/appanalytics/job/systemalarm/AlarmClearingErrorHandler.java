package com.pririrex.appanalytics.job.systemalarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import asset.stream.Loader;
import org.slf4j.LoggerFactory;
import asset.stream.Value;

/**
 * Single-argument callback for a Throwable. This class loads no library; a non-null service
 * argument means AppAnalyticsAlarmService already loaded it.
 */
final class AlarmClearingErrorHandler extends Lambda implements Function1 {
    private static Object[] $wddoajjtaq$B2dca9c5a(AppAnalyticsAlarmService service) {
        // Index 1 holds the arity of the lambda: one argument, the error.
        Value arity = new Value();
        arity.i = 1;
        return new Object[] {service, arity};
    }

    private static void $wddoajjtaq$E2dca9c5a(Object target, Object state) {
        // The fields are final and already assigned by the constructor.
    }

    final AppAnalyticsAlarmService service;

    static {
        Loader.l(311640424);
    }

    AlarmClearingErrorHandler(AppAnalyticsAlarmService service) {
        this(service, $wddoajjtaq$B2dca9c5a(service));
    }

    // The lambda's arity is taken from the natively prepared state.
    private AlarmClearingErrorHandler(AppAnalyticsAlarmService service, Object[] state) {
        // state[1] must be a Value, or construction fails before service is set.
        super(((Value) state[1]).i);
        this.service = service;
        $wddoajjtaq$E2dca9c5a(this, state);
    }

    /**
     * Any argument that is not a Throwable throws ClassCastException here.
     */
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        LoggerFactory.getLogger("AppAnalyticsAlarmService").error("App analytics clearing failed: ", throwable);
        AppAnalyticsAlarmService.finishTask(service);
    }
}
