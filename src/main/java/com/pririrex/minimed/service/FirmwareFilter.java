package com.pririrex.minimed.service;

import app.association.AssociationEvent;

import asset.stream.Loader;
import asset.stream.Value;

import app.function.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Has no fields of its own. Its constructor takes no arguments, unlike the handlers bound to a
 * service.
 */
final class FirmwareFilter extends DefaultConstructorMarker<Boolean> implements l_2<AssociationEvent, Boolean> {
    public static FirmwareFilter INSTANCE;

    static {
        Loader.l(1523978381);
        $wddoajjtaq$COI();
    }
    private static native Object[] $wddoajjtaq$B4611403f();
    private static native void $wddoajjtaq$COI();
    private static native void $wddoajjtaq$E4611403f(Object $this, Object $shadow$data);

    FirmwareFilter() {
        Object[] $shadow$data = $wddoajjtaq$B4611403f();
        // Reads the superclass argument from index 0, whereas the service-bound handlers read
        // index 1.
        super(((Value) $shadow$data[0]).i);
        $wddoajjtaq$E4611403f(this, $shadow$data);
    }

    @Override
    public final native Boolean invoke(AssociationEvent obj);
}
