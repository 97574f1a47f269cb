package com.pririrex.minimed.service;

import io.reactivex.g_2;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.l_2;

import xk.o_2;

/**
 * Maps a boolean state to a g_2 through the native d().
 */
final class WorkerStateHandler extends o_2 implements l_2 {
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

    public final native g_2 d(boolean active);

    /**
     * The Boolean cast unboxes the argument. Null throws NullPointerException, and a non-Boolean
     * throws ClassCastException.
     */
    @Override
    public Object invoke(Object p1) {
        return d((Boolean)p1);
    }

}
