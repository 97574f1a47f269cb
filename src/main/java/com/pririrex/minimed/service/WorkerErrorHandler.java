/*
 * A stateless singleton that logs errors from WorkerService's firmware update notification stream
 * at error level. WorkerService.onCreate passes it to invokeFunction as the subscribe error
 * callback. Because an RxJava error ends a subscription, no more notifications are shown after it
 * runs, until the service is created again.
 */
package com.pririrex.minimed.service;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Stateless Throwable handler. The untyped invoke casts its argument and always returns Unit.INSTANCE.
 */
final class WorkerErrorHandler extends Lambda implements Function1 {
    public static WorkerErrorHandler INSTANCE;

    static {
        Loader.l(-568810816);
        $wddoajjtaq$COI();
    }
    private static Object[] $wddoajjtaq$B461f57c0() {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{arity};
    }
    private static void $wddoajjtaq$COI() {
        // INSTANCE is created once, in the static initializer, after Loader.l.
        INSTANCE = new WorkerErrorHandler();
    }
    private static void $wddoajjtaq$E461f57c0(Object target, Object state) {
        // Nothing but the arity is prepared; it went to the superclass.
    }

    WorkerErrorHandler() {
        this($wddoajjtaq$B461f57c0());
    }

    private WorkerErrorHandler(Object[] state) {
        super(((Value) state[0]).i);
        $wddoajjtaq$E461f57c0(this, state);
    }

    public final void invoke(Throwable error) {
        WorkerService.logger().error("Firmware update notification failed", error);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-Throwable; the result is always
        // Unit.INSTANCE.
        invoke((Throwable)obj);
        return Unit.INSTANCE;
    }
}
