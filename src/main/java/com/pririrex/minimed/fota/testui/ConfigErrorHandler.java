package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ConfigErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(95994140);
    }

    private static native Object[] $wddoajjtaq$Bb3b54fdd(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb3b54fdd(Object instance, Object values);

    ConfigErrorHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Native code builds the array from the activity stored just above; element 1 gives the
        // Lambda arity.
        Object[] os = $wddoajjtaq$Bb3b54fdd(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Eb3b54fdd(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Returns Unit.INSTANCE because Function1 must return an Object.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(Throwable err);
}
