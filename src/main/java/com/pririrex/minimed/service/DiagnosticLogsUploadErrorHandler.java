/*
 * Logs a failed diagnostic logs upload together with its error, then stops the bound
 * DiagnosticLogsService. onStartCommand creates one of these for each error and calls the untyped
 * invoke.
 */
package com.pririrex.minimed.service;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DiagnosticLogsUploadErrorHandler extends Lambda implements Function1 {
    final DiagnosticLogsService service;

    static {
        Loader.l(195847113);
    }
    /**
     * Index 0 is the service and index 1 is an arity Value of 1; the private constructor hands the
     * arity to Lambda's constructor.
     */
    private static Object[] $wddoajjtaq$B224710ba(DiagnosticLogsService service) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{service, arity};
    }

    private static void $wddoajjtaq$E224710ba(Object target, Object state) {
        // The service, the only field, is assigned by the constructor.
    }

    DiagnosticLogsUploadErrorHandler(DiagnosticLogsService service) {
        this(service, $wddoajjtaq$B224710ba(service));
    }

    private DiagnosticLogsUploadErrorHandler(DiagnosticLogsService service, Object[] state) {
        super(((Value) state[1]).i);
        this.service = service;
        $wddoajjtaq$E224710ba(this, state);
    }

    /**
     * finishService calls stopSelf(), so onDestroy later disposes any subscriptions that remain.
     */
    public final void invoke(Throwable error) {
        DiagnosticLogsService.logger().error("Diagnostic logs upload failed.", error);
        DiagnosticLogsService.finishService(service);
    }

    /**
     * A non-Throwable argument throws ClassCastException. The result is always Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable)obj);
        return Unit.INSTANCE;
    }

}
