package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StatusListener extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-325827663);
    }

    private static native Object[] $wddoajjtaq$Bbb0cfc60(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebb0cfc60(Object instance, Object values);

    StatusListener(NgpSdkTestActivity activity) {
        this.activity = activity;
        // Native setup is split around super(): the first call runs before the base exists, the
        // second receives this.
        Object[] os = $wddoajjtaq$Bbb0cfc60(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebb0cfc60(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Wrong argument types throw ClassCastException.
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(io.reactivex.disposables.Disposable event);
}
