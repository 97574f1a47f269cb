package com.pririrex.minimed.fota.testui;

import app.factory.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import xk.Lambda;

import io.reactivex.disposables.Disposable;

final class BridarexPackageVersionSetupActivity$UpdateSubscribeHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(-233395008);
    }

    private static native Object[] $wddoajjtaq$B11b9c77f(BridarexPackageVersionSetupActivity activity);

    private static native void $wddoajjtaq$E11b9c77f(Object target, Object state);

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

    public final native void invoke(Disposable it);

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
