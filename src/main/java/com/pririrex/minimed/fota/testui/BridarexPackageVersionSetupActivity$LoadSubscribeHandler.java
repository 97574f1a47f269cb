package com.pririrex.minimed.fota.testui;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

final class BridarexPackageVersionSetupActivity$LoadSubscribeHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(1614783678);
    }

    private static Object[] $wddoajjtaq$B118f80fc(BridarexPackageVersionSetupActivity activity) {
        // A function of one argument: its arity, and the activity it acts on.
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$E118f80fc(Object target, Object state) {
        // The activity is the one field, and the constructor has assigned it.
    }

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

    public final void invoke(Disposable it) {
        // The package list is requested: the progress shows until it arrives.
        BridarexPackageVersionSetupActivity.getBinding(activity).progressBarRequestInProgress.setVisibility(android.view.View.VISIBLE);
    }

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
