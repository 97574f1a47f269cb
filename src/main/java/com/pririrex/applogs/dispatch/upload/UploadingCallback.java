package com.pririrex.applogs.dispatch.upload;

import callbacks.Consumer2;

import app.function.OneArgFunction;

import asset.stream.Loader;

/**
 * Consumer wrapping a function
 */
public final class UploadingCallback implements Consumer2 {
    static {
        Loader.l(1284804843);
    }

    private static native Object[] $wddoajjtaq$B10342be2(OneArgFunction consumer);

    private static native void $wddoajjtaq$E10342be2(Object _this, Object state);

    public UploadingCallback(OneArgFunction consumer) {
        // Two-step build: native state from the consumer, then applied to this. Java code never
        // assigns the consumer field.
        Object[] state = $wddoajjtaq$B10342be2(consumer);
        $wddoajjtaq$E10342be2(this, state);
    }

    /**
     * Wrapped function
     */
    public OneArgFunction consumer;

    /**
     * The body is native; Java code here never calls consumer itself.
     */
    @Override
    public final native void accept(Object t);
}
