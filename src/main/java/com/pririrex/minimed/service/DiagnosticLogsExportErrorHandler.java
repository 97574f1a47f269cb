package com.pririrex.minimed.service;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Same shape as DiagnosticLogsUploadErrorHandler: the untyped invoke feeds the native Throwable handler.
 */
final class DiagnosticLogsExportErrorHandler extends Lambda implements Function1 {
    final DiagnosticLogsService service;

    static {
        Loader.l(63139276);
    }
    private static Object[] $wddoajjtaq$B2255283b(DiagnosticLogsService service) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{service, arity};
    }

    private static void $wddoajjtaq$E2255283b(Object target, Object state) {
        // The service, the only field, is assigned by the constructor.
    }

    DiagnosticLogsExportErrorHandler(DiagnosticLogsService service) {
        this(service, $wddoajjtaq$B2255283b(service));
    }

    private DiagnosticLogsExportErrorHandler(DiagnosticLogsService service, Object[] state) {
        // The superclass argument is read from index 1 of the prepared array.
        super(((Value) state[1]).i);
        this.service = service;
        $wddoajjtaq$E2255283b(this, state);
    }

    public final void invoke(Throwable error) {
        DiagnosticLogsService.logger().error("Diagnostic logs export failed.", error);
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
