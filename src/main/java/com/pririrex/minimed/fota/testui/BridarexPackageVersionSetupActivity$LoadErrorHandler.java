package com.pririrex.minimed.fota.testui;

import app.factory.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import xk.Lambda;

final class BridarexPackageVersionSetupActivity$LoadErrorHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(1016147034);
    }

    private static native Object[] $wddoajjtaq$B11abaffe(BridarexPackageVersionSetupActivity activity);

    private static native void $wddoajjtaq$E11abaffe(Object target, Object state);

    BridarexPackageVersionSetupActivity$LoadErrorHandler(BridarexPackageVersionSetupActivity activity) {
        this(activity, $wddoajjtaq$B11abaffe(activity));
    }

    // The arity comes from the natively prepared state.
    private BridarexPackageVersionSetupActivity$LoadErrorHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
        // state must hold a Value at index 1, otherwise construction throws before activity is
        // set.
        super(((Value) state[1]).i);
        this.activity = activity;
        $wddoajjtaq$E11abaffe(this, state);
    }

    public final native void invoke(Throwable it);

    /**
     * The cast picks the Throwable overload, not this one; without it the call would recurse.
     * Always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }
}
