package com.pririrex.minimed.service;

import app.factory.s_2;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Same shape as ServiceErrorHandler: the untyped invoke feeds the native Throwable handler.
 */
final class ServiceErrorHandlerTwo extends DefaultConstructorMarker implements l_2 {
    final DiagnosticLogsService service;

    static {
        Loader.l(63139276);
    }
    private static native Object[] $wddoajjtaq$B2255283b(DiagnosticLogsService service);
    private static native void $wddoajjtaq$E2255283b(Object $this, Object $shadow$data);

    ServiceErrorHandlerTwo(DiagnosticLogsService service) {
        this.service = service;
        Object[] $shadow$data = $wddoajjtaq$B2255283b(service);
        // The superclass argument is read from index 1 of the prepared array.
        super(((Value) $shadow$data[1]).i);
        $wddoajjtaq$E2255283b(this, $shadow$data);
    }

    public final native void invoke(Throwable it);

    /**
     * A non-Throwable argument throws ClassCastException. The result is always s_2.a.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable)obj);
        return s_2.a;
    }

}
