package com.pririrex.minimed.fota.testui;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

final class BridarexPackageVersionSetupActivity$UpdateSubscribeHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(-233395008);
    }

    private static Object[] $wddoajjtaq$B11b9c77f(BridarexPackageVersionSetupActivity activity) {
        // A function of one argument: its arity, and the activity it acts on.
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$E11b9c77f(Object target, Object state) {
        // The activity is the one field, and the constructor has assigned it.
    }

    BridarexPackageVersionSetupActivity$UpdateSubscribeHandler(BridarexPackageVersionSetupActivity activity) {
        this(activity, $wddoajjtaq$B11b9c77f(activity));
    }

    // The arity comes from the natively prepared state.
    private BridarexPackageVersionSetupActivity$UpdateSubscribeHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
        // Needs a Value at index 1; the activity is stored before the native apply step.
        super(((Value) state[1]).i);
        this.activity = activity;
        $wddoajjtaq$E11b9c77f(this, state);
    }

    public final void invoke(Disposable it) {
        BridarexPackageVersionSetupActivity.getBinding(activity).progressBarRequestInProgress.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Casting to Disposable routes to the typed overload; dropping the cast makes this method
     * call itself endlessly.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke((Disposable) value);
        return Unit.INSTANCE;
    }
}
