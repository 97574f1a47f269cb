/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer so the error handler can be passed
 * to subscribe; accept hands each value to the function through AppLogsCleaningJob.invokeFunction.
 */
package com.pririrex.applogs.clean;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import asset.stream.Loader;

/**
 * Consumer wrapping a function
 */
public final class CleaningCallback implements Consumer {
    static {
        Loader.l(1924437809);
    }

    private static Object[] $wddoajjtaq$Bf84787f6(Function1 consumer) {
        return new Object[] {consumer};
    }

    private static void $wddoajjtaq$Ef84787f6(Object _this, Object state) {
        CleaningCallback instance = (CleaningCallback) _this;
        Object[] values = (Object[]) state;
        instance.consumer = (Function1) values[0];
    }

    /**
     * The function is packed into a one-element array and then unpacked into the field, so
     * consumer is set before the constructor returns.
     */
    public CleaningCallback(Function1 consumer) {
        Object[] state = $wddoajjtaq$Bf84787f6(consumer);
        $wddoajjtaq$Ef84787f6(this, state);
    }

    /**
     * Wrapped function
     */
    public Function1 consumer;

    @Override
    public final void accept(Object value) {
        AppLogsCleaningJob.invokeFunction(consumer, value);
    }
}
