/*
 * A singleton predicate that is true for an AssociationEvent whose type is terminal.
 * WorkerService.getLifeStateEvents calls it through invokePredicate inside takeUntil, so the
 * association stream emits the first terminal event and then completes.
 */
package com.pririrex.minimed.service;

import app.association.AssociationEvent;

import asset.stream.Loader;
import asset.stream.Value;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class FirmwareFilter extends Lambda<Boolean> implements Function1<AssociationEvent, Boolean> {
    public static FirmwareFilter INSTANCE;

    static {
        Loader.l(1523978381);
        $wddoajjtaq$COI();
    }
    private static Object[] $wddoajjtaq$B4611403f() {
        Value arity = new Value();
        arity.i = 1;
        return new Object[]{arity};
    }
    private static void $wddoajjtaq$COI() {
        // INSTANCE is set once, in the static initializer, after Loader.l has run.
        INSTANCE = new FirmwareFilter();
    }
    private static void $wddoajjtaq$E4611403f(Object target, Object state) {
        // Nothing but the arity is prepared; it went to the superclass.
    }

    FirmwareFilter() {
        this($wddoajjtaq$B4611403f());
    }

    private FirmwareFilter(Object[] state) {
        super(((Value) state[0]).i);
        $wddoajjtaq$E4611403f(this, state);
    }

    @Override
    public final Boolean invoke(AssociationEvent obj) {
        // A null event, or one with a null type, throws NullPointerException here.
        return obj.type.isTerminal();
    }
}
