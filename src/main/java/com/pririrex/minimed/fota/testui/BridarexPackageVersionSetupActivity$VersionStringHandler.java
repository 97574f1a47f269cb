package com.pririrex.minimed.fota.testui;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Lambda;

final class BridarexPackageVersionSetupActivity$VersionStringHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(531077921);
    }

    private static Object[] $wddoajjtaq$B1181697b(BridarexPackageVersionSetupActivity activity) {
        // A function of one argument: its arity, and the activity it acts on.
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$E1181697b(Object target, Object state) {
        // The activity is the one field, and the constructor has assigned it.
    }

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

    public final void showPumpSerialNumber(String it) {
        BridarexPackageVersionSetupActivity.showPumpSerialNumber(activity, it);
    }

    /**
     * Casting to String selects showPumpSerialNumber; a non-String argument throws
     * ClassCastException. The result is always Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object value) {
        this.showPumpSerialNumber((String) value);
        return Unit.INSTANCE;
    }
}
