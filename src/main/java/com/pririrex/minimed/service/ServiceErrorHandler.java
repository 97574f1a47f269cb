package com.pririrex.minimed.service;

import app.factory.s_2;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Adapts the untyped function interface to the typed Throwable handler below.
 */
final class ServiceErrorHandler extends DefaultConstructorMarker implements l_2 {
    final DiagnosticLogsService service;

    static {
        Loader.l(195847113);
    }
    private static native Object[] $wddoajjtaq$B224710ba(DiagnosticLogsService service);
    private static native void $wddoajjtaq$E224710ba(Object $this, Object $shadow$data);

    ServiceErrorHandler(DiagnosticLogsService service) {
        this.service = service;
        Object[] $shadow$data = $wddoajjtaq$B224710ba(service);
        // The superclass argument comes from index 1 of the natively prepared array.
        super(((Value) $shadow$data[1]).i);
        $wddoajjtaq$E224710ba(this, $shadow$data);
    }

    public final native void invoke(Throwable error);

    /**
     * A non-Throwable argument throws ClassCastException. The result is always s_2.a.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable)obj);
        return s_2.a;
    }

}
