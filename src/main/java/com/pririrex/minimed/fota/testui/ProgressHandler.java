package com.pririrex.minimed.fota.testui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ProgressHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-488341935);
    }

    private static native Object[] $wddoajjtaq$Ba60e8ae5(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ea60e8ae5(Object instance, Object values);

    ProgressHandler(NgpSdkTestActivity activity) {
        // The activity is stored before the native call, which also receives it; element 1 of the
        // result supplies the Lambda arity.
        this.activity = activity;
        Object[] os = $wddoajjtaq$Ba60e8ae5(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ea60e8ae5(this, os);
    }

    @Override
    public Object invoke(Object o) {
        // Arguments of another type throw ClassCastException here.
        invoke((io.reactivex.disposables.Disposable) o);
        return Unit.INSTANCE;
    }

    public final native void invoke(io.reactivex.disposables.Disposable progress);
}
