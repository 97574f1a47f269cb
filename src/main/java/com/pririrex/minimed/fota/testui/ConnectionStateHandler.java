/*
 * Relays each ConnectionState of the pump to NgpSdkTestActivity.showConnectionState, which writes
 * the state's name to the connection state view. observePumpStatus creates one handler per
 * onStart, and that handler receives every state change until onStop clears the status
 * subscriptions.
 */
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

    private static Object[] $wddoajjtaq$Bbbfc8bf1(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebbfc8bf1(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ConnectionStateHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbbfc8bf1(activity));
    }

    private ConnectionStateHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebbfc8bf1(this, os);
    }

    public final void showConnectionState(ConnectionState state) {
        NgpSdkTestActivity.showConnectionState(activity, state);
    }

    @Override
    public Object invoke(Object o) {
        // Unlike the error handlers, this invoke casts straight to the typed method's argument; a
        // value of any other type throws ClassCastException here.
        showConnectionState((ConnectionState) o);
        return Unit.INSTANCE;
    }
}
