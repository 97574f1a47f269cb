package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class WriteErrorHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1162354899);
    }

    private static native Object[] $wddoajjtaq$Bb200773e(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Eb200773e(Object instance, Object values);

    WriteErrorHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The value at element 1 sets the Lambda arity; the whole array then goes to the finishing
        // native call.
        Object[] os = $wddoajjtaq$Bb200773e(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Eb200773e(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Null reaches the native invoke because the cast does not reject it.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(Throwable err);
}
