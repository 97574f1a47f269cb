package com.pririrex.minimed.fota.testui;

import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionId;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import asset.stream.Loader;
import asset.stream.Value;

final class StateHandler extends Lambda implements Function1 {
    final NgpSdkTestActivity activity;

    static {
        Loader.l(701151803);
    }

    private static Object[] $wddoajjtaq$Bbb1b13e1(NgpSdkTestActivity activity) {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$Ebb1b13e1(Object instance, Object values) {
        // The captured activity is a final field, assigned in the constructor.
    }

    StateHandler(NgpSdkTestActivity activity) {
        this(activity, $wddoajjtaq$Bbb1b13e1(activity));
    }

    private StateHandler(NgpSdkTestActivity activity, Object[] os) {
        // Element 1 of the natively built array must be a Value whose i is the arity passed to
        // Lambda.
        super(((Value) os[1]).i);
        this.activity = activity;
        $wddoajjtaq$Ebb1b13e1(this, os);
    }

    public final void showOpenSession(SecureSessionId sessionState) {
        // A secure session that is already open.
        NgpSdkTestActivity.showSecureSessionId(activity, sessionState.toString());
    }

    @Override
    public Object invoke(Object o) {
        // Casts to SecureSessionId before calling showOpenSession; other types throw ClassCastException.
        showOpenSession((SecureSessionId) o);
        return Unit.INSTANCE;
    }
}
