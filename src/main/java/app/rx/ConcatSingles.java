/*
 * Entry point that maps each element of an iterable to a Single and emits the results in order,
 * one at a time, as a Flowable.
 */
package app.rx;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.Objects;

import io.reactivex.functions.Function;

public final class ConcatSingles {
    public static <T, R> Flowable<R> concat(Iterable<T> iterable, Function<T, Single<R>> function2) {
        Objects.requireNonNull(iterable);
        Objects.requireNonNull(function2);
        // A null argument fails immediately here, and onAssembly lets any registered RxJava
        // assembly hook see or replace the new Flowable.
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new ConcatSinglesObservable<>(iterable, function2));
    }
}
