package com.pririrex.minimed.fota.testui;

import java.util.List;

import packageinfo.PackageDescription;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Lambda;

final class BridarexPackageVersionSetupActivity$PackageListHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(-824277934);
    }

    private static Object[] $wddoajjtaq$B119d987d(BridarexPackageVersionSetupActivity activity) {
        // A function of one argument: its arity, and the activity it acts on.
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$E119d987d(Object target, Object state) {
        // The activity is the one field, and the constructor has assigned it.
    }

    BridarexPackageVersionSetupActivity$PackageListHandler(BridarexPackageVersionSetupActivity activity) {
        this(activity, $wddoajjtaq$B119d987d(activity));
    }

    // The arity comes from the natively prepared state.
    private BridarexPackageVersionSetupActivity$PackageListHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
        // Index 1 carries the arity; activity is assigned after super and before the native apply
        // step.
        super(((Value) state[1]).i);
        this.activity = activity;
        $wddoajjtaq$E119d987d(this, state);
    }

    public final void showPackages(List<PackageDescription> it) {
        BridarexPackageVersionSetupActivity.hideProgress(activity);
        BridarexPackageVersionSetupActivity.getPackageListAdapter(activity).setPackages(it);
    }

    @Override
    public Object invoke(Object value) {
        // A raw List cast does not check elements, so a list holding other types passes here.
        this.showPackages((List) value);
        return Unit.INSTANCE;
    }
}
