package com.pririrex.minimed.fota.testui;

import app.factory.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import xk.Lambda;

final class BridarexPackageVersionSetupActivity$UpdateErrorHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(-1835894557);
    }

    private static native Object[] $wddoajjtaq$B11c7df00(BridarexPackageVersionSetupActivity activity);

    private static native void $wddoajjtaq$E11c7df00(Object target, Object state);

    BridarexPackageVersionSetupActivity$UpdateErrorHandler(BridarexPackageVersionSetupActivity activity) {
        this(activity, $wddoajjtaq$B11c7df00(activity));
    }

    // The arity comes from the natively prepared state.
    private BridarexPackageVersionSetupActivity$UpdateErrorHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
        // A short array or a non-Value at index 1 throws here, before activity is assigned.
        super(((Value) state[1]).i);
        this.activity = activity;
        $wddoajjtaq$E11c7df00(this, state);
    }

    public final native void invoke(Throwable it);

    /**
     * The Throwable cast selects the typed overload; otherwise this method would call itself.
     * Non-Throwable input throws ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable) value);
        return Unit.INSTANCE;
    }
}
