package com.pririrex.applogs.clean;

import callbacks.Consumer2;

import app.function.OneArgFunction;

import asset.stream.Loader;

/**
 * Consumer wrapping a function
 */
public final class CleaningCallback implements Consumer2 {
    static {
        Loader.l(1924437809);
    }

    private static native Object[] $wddoajjtaq$Bf84787f6(OneArgFunction consumer);

    private static native void $wddoajjtaq$Ef84787f6(Object _this, Object state);

    public CleaningCallback(OneArgFunction consumer) {
        // Two-step build: native state from the consumer, then applied to this. Java code never
        // assigns the consumer field.
        Object[] state = $wddoajjtaq$Bf84787f6(consumer);
        $wddoajjtaq$Ef84787f6(this, state);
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
