package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Subscription;
import asset.stream.Loader;
import asset.stream.Value;

final class MappedResultHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1501385064);
    }

    private static native Object[] $wddoajjtaq$B5f774579(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$E5f774579(Object instance, Object values);

    MappedResultHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The arity handed to Lambda is field i of the Value at element 1; the array then
        // completes setup natively.
        Object[] os = $wddoajjtaq$B5f774579(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$E5f774579(this, os);
    }

    public final native void c(Subscription updateResult);

    @Override
    public Object invoke(Object o) {
        // Null passes the cast and reaches c.
        c((Subscription) o);
        return Unit.INSTANCE;
    }
}
