package com.pririrex.minimed.fota.testui;

import app.factory.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import xk.Lambda;

import io.reactivex.disposables.Disposable;

final class BridarexPackageVersionSetupActivity$LoadSubscribeHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(1614783678);
    }

    private static native Object[] $wddoajjtaq$B118f80fc(BridarexPackageVersionSetupActivity activity);

    private static native void $wddoajjtaq$E118f80fc(Object target, Object state);

    BridarexPackageVersionSetupActivity$LoadSubscribeHandler(BridarexPackageVersionSetupActivity activity) {
        this(activity, $wddoajjtaq$B118f80fc(activity));
    }

    // The arity comes from the natively prepared state.
    private BridarexPackageVersionSetupActivity$LoadSubscribeHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
        super(((Value) state[1]).i);
        // Assigned before the native apply step, so that step can already see the activity.
        this.activity = activity;
        $wddoajjtaq$E118f80fc(this, state);
    }

    public final native void invoke(Disposable it);

    /**
     * The cast selects the Disposable overload; without it this call would resolve to itself and
     * recurse until the stack overflows.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke((Disposable) value);
        return Unit.INSTANCE;
    }
}
