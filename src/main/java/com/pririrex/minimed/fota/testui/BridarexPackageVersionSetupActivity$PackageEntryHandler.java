package com.pririrex.minimed.fota.testui;

import packageinfo.PackageDescription;

import app.factory.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import xk.Lambda;

final class BridarexPackageVersionSetupActivity$PackageEntryHandler extends Lambda implements OneArgFunction {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(-907585723);
    }

    private static native Object[] $wddoajjtaq$B115722f8(BridarexPackageVersionSetupActivity activity);

    private static native void $wddoajjtaq$E115722f8(Object target, Object state);

    BridarexPackageVersionSetupActivity$PackageEntryHandler(BridarexPackageVersionSetupActivity activity) {
        this(activity, $wddoajjtaq$B115722f8(activity));
    }

    // The arity comes from the natively prepared state.
    private BridarexPackageVersionSetupActivity$PackageEntryHandler(BridarexPackageVersionSetupActivity activity, Object[] state) {
        // Index 1 must hold a Value; a shorter array, a null or another type throws before any
        // field is set.
        super(((Value) state[1]).i);
        this.activity = activity;
        $wddoajjtaq$E115722f8(this, state);
    }

    public final native void c(PackageDescription it);

    /**
     * A non-PackageDescription argument throws ClassCastException, while null passes the cast; the
     * result is always Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object value) {
        this.c((PackageDescription) value);
        return Unit.INSTANCE;
    }
}
