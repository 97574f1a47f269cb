package com.pririrex.minimed.fota.testui;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ConnectionStateHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(-1084881354);
    }

    private static native Object[] $wddoajjtaq$Bbbfc8bf1(NgpSdkTestActivity activity);

    private static native void $wddoajjtaq$Ebbfc8bf1(Object instance, Object values);

    ConnectionStateHandler(NgpSdkTestActivity activity) {
        this.activity = activity;
        // The array is built natively from the stored activity; element 1 must be a Value, or the
        // cast throws before super().
        Object[] os = $wddoajjtaq$Bbbfc8bf1(activity);
        super(((Value) os[1]).i);
        $wddoajjtaq$Ebbfc8bf1(this, os);
    }

    public final native void c(ConnectionState state);

    @Override
    public Object invoke(Object o) {
        // Casts to ConnectionState; other types throw ClassCastException.
        c((ConnectionState) o);
        return Unit.INSTANCE;
    }
}
