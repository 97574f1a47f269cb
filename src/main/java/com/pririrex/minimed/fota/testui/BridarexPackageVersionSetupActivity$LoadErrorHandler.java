package com.pririrex.minimed.fota.testui;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Lambda;

final class BridarexPackageVersionSetupActivity$LoadErrorHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(1016147034);
    }

    private static Object[] $wddoajjtaq$B11abaffe(BridarexPackageVersionSetupActivity activity) {
        // A function of one argument: its arity, and the activity it acts on.
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$E11abaffe(Object target, Object state) {
        // The activity is the one field, and the constructor has assigned it.
    }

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

    public final void invoke(Throwable it) {
        // Loading the package list failed: the progress stops and the error is shown.
        BridarexPackageVersionSetupActivity.hideProgress(activity);
        BridarexPackageVersionSetupActivity.showError(activity, String.valueOf(activity.getTitle()), it.toString());
    }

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
