/*
 * A stateless singleton Throwable handler that logs the error at warn level as a failed backend
 * request through WorkerService's logger. It stops nothing and rethrows nothing.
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
final class WorkerCompletionHandler extends Lambda implements Function1 {
    /**
     * INSTANCE is created once, in the static initializer, after Loader.l.
     */
    public static WorkerCompletionHandler INSTANCE;

    static {
        Loader.l(2124587856);
        $wddoajjtaq$COI();
    }
    private static Object[] $wddoajjtaq$B463b86c2() {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{arity};
    }
    private static void $wddoajjtaq$COI() {
        INSTANCE = new WorkerCompletionHandler();
    }
    private static void $wddoajjtaq$E463b86c2(Object target, Object state) {
        // Nothing but the arity is prepared; it went to the superclass.
    }

    WorkerCompletionHandler() {
        this($wddoajjtaq$B463b86c2());
    }

    private WorkerCompletionHandler(Object[] state) {
        super(((Value) state[0]).i);
        $wddoajjtaq$E463b86c2(this, state);
    }

    public final void invoke(Throwable error) {
        // WorkerService.logger() returns the logger set in WorkerService's static initializer.
        WorkerService.logger().warn("Backend request failed", error);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable)obj);
        return Unit.INSTANCE;
    }

}
