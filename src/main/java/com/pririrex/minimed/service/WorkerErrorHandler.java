package com.pririrex.minimed.service;

import app.factory.s_2;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stateless Throwable handler. The untyped invoke casts its argument and always returns s_2.a.
 */
final class WorkerErrorHandler extends DefaultConstructorMarker implements l_2 {
    public static WorkerErrorHandler INSTANCE;

    static {
        Loader.l(-568810816);
        $wddoajjtaq$COI();
    }
    private static native Object[] $wddoajjtaq$B461f57c0();
    private static native void $wddoajjtaq$COI();
    private static native void $wddoajjtaq$E461f57c0(Object $this, Object $shadow$data);

    WorkerErrorHandler() {
        Object[] $shadow$data = $wddoajjtaq$B461f57c0();
        // With no service argument, the superclass value is read from index 0.
        super(((Value) $shadow$data[0]).i);
        $wddoajjtaq$E461f57c0(this, $shadow$data);
    }

    public final native void invoke(Throwable error);

    /**
     * A non-Throwable argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((Throwable)obj);
        return s_2.a;
    }
}
