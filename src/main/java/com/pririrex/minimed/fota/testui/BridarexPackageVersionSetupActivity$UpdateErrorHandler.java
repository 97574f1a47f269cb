package com.pririrex.minimed.fota.testui;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Lambda;

final class BridarexPackageVersionSetupActivity$UpdateErrorHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(-1835894557);
    }

    private static Object[] $wddoajjtaq$B11c7df00(BridarexPackageVersionSetupActivity activity) {
        // A function of one argument: its arity, and the activity it acts on.
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$E11c7df00(Object target, Object state) {
        // The activity is the one field, and the constructor has assigned it.
    }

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

    public final void invoke(Throwable it) {
        // Assigning the package failed: the progress stops and the error is shown.
        BridarexPackageVersionSetupActivity.hideProgress(activity);
        BridarexPackageVersionSetupActivity.showError(activity, String.valueOf(activity.getTitle()), it.toString());
    }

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
