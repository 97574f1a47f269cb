package com.pririrex.minimed.fota.testui;

import app.factory.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import xk.Lambda;

final class BridarexPackageVersionSetupActivity$VersionStringHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(531077921);
    }

    private static native Object[] $wddoajjtaq$B1181697b(BridarexPackageVersionSetupActivity activity);

    private static native void $wddoajjtaq$E1181697b(Object target, Object state);

    BridarexPackageVersionSetupActivity$VersionStringHandler(BridarexPackageVersionSetupActivity activity) {
        this(activity, $wddoajjtaq$B1181697b(activity));
    }

    // The arity comes from the natively prepared state.
    private BridarexPackageVersionSetupActivity$VersionStringHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
        // A short array or a non-Value at index 1 throws before activity is assigned.
        super(((Value) state[1]).i);
        this.activity = activity;
        $wddoajjtaq$E1181697b(this, state);
    }

    public final native void c(String it);

    /**
     * Casting to String selects c; a non-String argument throws ClassCastException. The result is
     * always Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object value) {
        this.c((String) value);
        return Unit.INSTANCE;
    }
}
