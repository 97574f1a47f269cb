/*
 * A function bound to one WorkerService that maps an activity flag to a backend Completable: true
 * gives resumeBackend and false gives pauseBackend. Both Completables defer their work until they
 * are subscribed.
 */
package com.pririrex.minimed.service;

import io.reactivex.CompletableSource;

import asset.stream.Loader;
import asset.stream.Value;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Maps a boolean state to a CompletableSource through pauseOrResumeBackend().
 */
final class WorkerStateHandler extends Lambda implements Function1 {
    final WorkerService service;

    static {
        Loader.l(-484580640);
    }
    /**
     * Index 0 is the service and index 1 is an arity Value of 1, passed to Lambda's constructor.
     */
    private static Object[] $wddoajjtaq$B719305ba(WorkerService service) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{service, arity};
    }
    private static void $wddoajjtaq$E719305ba(Object target, Object state) {
        // Nothing but the arity is prepared; it went to the superclass.
    }

    WorkerStateHandler(WorkerService service) {
        this(service, $wddoajjtaq$B719305ba(service));
    }

    private WorkerStateHandler(WorkerService service, Object[] state) {
        super(((Value) state[1]).i);
        this.service = service;
        $wddoajjtaq$E719305ba(this, state);
    }

    public final CompletableSource pauseOrResumeBackend(boolean active) {
        // When subscribed, resume initializes the BackendLifecycle and pause closes it; for
        // example, false gives a Completable that runs closeBackendOnPause.
        return active ? service.resumeBackend() : service.pauseBackend();
    }

    @Override
    public Object invoke(Object value) {
        // A null value throws NullPointerException on unboxing, and a non-Boolean value throws
        // ClassCastException.
        return pauseOrResumeBackend((Boolean)value);
    }

}
