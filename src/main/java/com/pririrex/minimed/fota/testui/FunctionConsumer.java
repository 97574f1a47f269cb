package com.pririrex.minimed.fota.testui;

import io.reactivex.functions.Consumer;

import asset.stream.Loader;

import app.function.OneArgFunction;

public final class FunctionConsumer implements Consumer {

    public OneArgFunction callback;

    static {
        // This class loads no library itself; the library must already be loaded when accept runs.
        Loader.l(-1127648078);
    }

    private static native Object[] $wddoajjtaq$Bd01e134f(OneArgFunction callback);

    private static native void $wddoajjtaq$Ed01e134f(Object target, Object state);

    // The fields are set natively from the prepared state.
    public FunctionConsumer(OneArgFunction callback) {
        super();
        Object[] state = $wddoajjtaq$Bd01e134f(callback);
        $wddoajjtaq$Ed01e134f(this, state);
    }

    @Override
    public final native void accept(Object value);
}
