package com.pririrex.minimed.fota.testui;

import java.util.Optional;

import app.association.PumpInfo;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.OneArgFunction;

import xk.Lambda;

final class BridarexPackageVersionSetupActivity$OptionalStringMapper extends Lambda<String> implements OneArgFunction<Optional<PumpInfo>, String> {

    public static BridarexPackageVersionSetupActivity$OptionalStringMapper instance;

    static {
        // Loader.l runs before the native static call, and both run before instance can be read
        // from this class.
        Loader.l(-227560589);
        $wddoajjtaq$COI();
    }

    private static native Object[] $wddoajjtaq$B97cf8604();

    private static native void $wddoajjtaq$COI();

    private static native void $wddoajjtaq$E97cf8604(Object target, Object state);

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
    public final native String invoke(Optional<PumpInfo> it);
}
