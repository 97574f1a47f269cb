/*
 * Adapts a OneArgFunction to an RxJava Consumer, so a function object can be passed wherever a
 * subscriber callback is expected; accept forwards each value and discards the function's result.
 */
package com.pririrex.minimed.fota.testui;

import io.reactivex.functions.Consumer;

import asset.stream.Loader;

import app.function.OneArgFunction;

public final class FunctionConsumer implements Consumer {

    public OneArgFunction callback;

    static {
        Loader.l(-1127648078);
    }

    private static Object[] $wddoajjtaq$Bd01e134f(OneArgFunction callback) {
        return new Object[]{callback};
    }

    private static void $wddoajjtaq$Ed01e134f(Object target, Object state) {
        ((FunctionConsumer) target).callback = (OneArgFunction) ((Object[]) state)[0];
    }

    // The fields are set from the prepared state.
    public FunctionConsumer(OneArgFunction callback) {
        super();
        Object[] state = $wddoajjtaq$Bd01e134f(callback);
        $wddoajjtaq$Ed01e134f(this, state);
    }

    @Override
    public final void accept(Object value) {
        // A null callback makes this throw NullPointerException.
        callback.invoke(value);
    }
}
