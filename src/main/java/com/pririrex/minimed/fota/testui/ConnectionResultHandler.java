/*
 * Shows the id of a FOTA secure session once NgpSdkTestActivity.openSecureSession has opened it,
 * writing the id's toString into the session id view. The caller builds one handler per open
 * request and calls it through invokeOpenSessionResultHandler on the main thread.
 */
package com.pririrex.minimed.fota.testui;

import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class ConnectionResultHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(1025147647);
    }

    private static Object[] $wddoajjtaq$Bbba7feeb(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebba7feeb(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    ConnectionResultHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbba7feeb(activity));
    }

    private ConnectionResultHandler(NgpSdkTestActivity activity, Object[] os) {
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebba7feeb(this, os);
    }

    /**
     * A null result gets through the cast in invoke, but it throws NullPointerException at
     * toString.
     */
    public final void showOpenedSession(SecureSessionId result) {
        // The secure session just opened.
        NgpSdkTestActivity.showSecureSessionId(activity, result.toString());
    }

    @Override
    public Object invoke(Object o) {
        // Unit.INSTANCE is returned because Function1 must return an object; the caller's helper
        // ignores it.
        showOpenedSession((SecureSessionId) o);
        return Unit.INSTANCE;
    }
}
