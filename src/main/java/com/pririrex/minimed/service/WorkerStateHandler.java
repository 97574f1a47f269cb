package com.pririrex.minimed.service;

import io.reactivex.CompletableSource;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Maps a boolean state to a CompletableSource through the native d().
 */
final class WorkerStateHandler extends DefaultConstructorMarker implements l_2 {
    final WorkerService service;

    static {
        Loader.l(-484580640);
    }
    private static native Object[] $wddoajjtaq$B719305ba(WorkerService service);
    private static native void $wddoajjtaq$E719305ba(Object $this, Object $shadow$data);

    WorkerStateHandler(WorkerService service) {
        this.service = service;
        Object[] $shadow$data = $wddoajjtaq$B719305ba(service);
        super(((Value) $shadow$data[1]).i);
        $wddoajjtaq$E719305ba(this, $shadow$data);
    }

    public final native CompletableSource d(boolean active);

    /**
     * The Boolean cast unboxes the argument. Null throws NullPointerException, and a non-Boolean
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object p1) {
        return d((Boolean)p1);
    }

}
