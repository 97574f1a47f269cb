/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so the error handler can be passed
 * to subscribe; accept hands each value to the function through
 * AppLogsUploadingJob.invokeFunction.
 */
package com.pririrex.applogs.dispatch.upload;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import asset.stream.Loader;

/**
 * Consumer wrapping a function
 */
public final class UploadingCallback implements Consumer {
    static {
        Loader.l(1284804843);
    }

    private static Object[] $wddoajjtaq$B10342be2(Function1 consumer) {
        return new Object[] {consumer};
    }

    private static void $wddoajjtaq$E10342be2(Object _this, Object state) {
        UploadingCallback instance = (UploadingCallback) _this;
        Object[] values = (Object[]) state;
        instance.consumer = (Function1) values[0];
    }

    /**
     * The function is packed into a one-element array and then unpacked into the field, so
     * consumer is set before the constructor returns.
     */
    public UploadingCallback(Function1 consumer) {
        Object[] state = $wddoajjtaq$B10342be2(consumer);
        $wddoajjtaq$E10342be2(this, state);
    }

    /**
     * Wrapped function
     */
    public Function1 consumer;

    @Override
    public final void accept(Object t) {
        AppLogsUploadingJob.invokeFunction(consumer, t);
    }
}
