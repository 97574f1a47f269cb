package com.pririrex.minimed.fota.testui;

import packageinfo.PackageDescription;

import kotlin.Unit;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Lambda;

final class BridarexPackageVersionSetupActivity$PackageEntryHandler extends Lambda implements OneArgFunction, kotlin.jvm.functions.Function1 {

    final BridarexPackageVersionSetupActivity activity;

    static {
        Loader.l(-907585723);
    }

    private static Object[] $wddoajjtaq$B115722f8(BridarexPackageVersionSetupActivity activity) {
        // A function of one argument: its arity, and the activity it acts on.
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{activity, arity};
    }

    private static void $wddoajjtaq$E115722f8(Object target, Object state) {
        // The activity is the one field, and the constructor has assigned it.
    }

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

    public final void assignPackage(PackageDescription it) {
        // The package the user picked is assigned to the pump; the result is shown when it ends.
        activity.getAssignPackageUseCase().assignPackageToPump(it.getId(), it.getVersion())
                .doOnSubscribe(disposable -> BridarexPackageVersionSetupActivity.invokeSubscribeHandler(
                        new BridarexPackageVersionSetupActivity$UpdateSubscribeHandler(activity), disposable))
                .doOnComplete(new app.firmware.packages.PackageSetupRunnable(activity))
                .subscribe(() -> BridarexPackageVersionSetupActivity.showMessage(activity, it.getName(), it.getVersion()), error -> BridarexPackageVersionSetupActivity.invokeUpdateErrorHandler(
                        new BridarexPackageVersionSetupActivity$UpdateErrorHandler(activity), error));
    }

    /**
     * A non-PackageDescription argument throws ClassCastException, while null passes the cast; the
     * result is always Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object value) {
        this.assignPackage((PackageDescription) value);
        return Unit.INSTANCE;
    }
}
