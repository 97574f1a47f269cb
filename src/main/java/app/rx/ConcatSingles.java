package app.rx;

import io.reactivex.c0_2;
import io.reactivex.j_2;

import java.util.Objects;

import kj.o_2;

public final class ConcatSingles {
    /**
     * A null iterable or mapper throws NullPointerException here, before anyone subscribes.
     */
    public static <T, R> j_2<R> concat(Iterable<T> iterable, o_2<T, c0_2<R>> function2) {
        Objects.requireNonNull(iterable);
        Objects.requireNonNull(function2);
        return dk.a_2.m(new ConcatSinglesObservable<>(iterable, function2));
    }
}
