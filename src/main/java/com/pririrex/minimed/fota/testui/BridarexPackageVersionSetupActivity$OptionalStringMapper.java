package com.pririrex.minimed.fota.testui;

import java.util.Optional;

import app.association.PumpInfo;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import kotlin.jvm.internal.Lambda;

final class BridarexPackageVersionSetupActivity$OptionalStringMapper extends Lambda<String> implements OneArgFunction<Optional<PumpInfo>, String> {

    public static BridarexPackageVersionSetupActivity$OptionalStringMapper instance;

    static {
        // Loader.l runs before the native static call, and both run before instance can be read
        // from this class.
        Loader.l(-227560589);
        $wddoajjtaq$COI();
    }

    private static Object[] $wddoajjtaq$B97cf8604() {
        // A function of one argument.
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{arity};
    }

    private static void $wddoajjtaq$COI() {
        instance = new BridarexPackageVersionSetupActivity$OptionalStringMapper();
    }

    private static void $wddoajjtaq$E97cf8604(Object target, Object state) {
        // No fields to assign.
    }

    BridarexPackageVersionSetupActivity$OptionalStringMapper() {
        this($wddoajjtaq$B97cf8604());
    }

    // The arity comes from the natively prepared state.
    private BridarexPackageVersionSetupActivity$OptionalStringMapper(Object[] state) {
        // Index 0 here, whereas the handlers that take an activity read index 1.
        super(((Value) state[0]).i);
        $wddoajjtaq$E97cf8604(this, state);
    }

    @Override
    public final String invoke(Optional<PumpInfo> it) {
        // The serial number of the associated pump; none while no pump is associated.
        return it.map(pumpInfo -> pumpInfo.getDeviceInfo().serialNumber).orElse("");
    }
}
