package com.pririrex.minimed.data.repository.dbflow.util;

import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Transformer that will determine the event type from the last-in / first-out changed value + delete.
 *
 *
 * @param <T> model type, to which filtering will be applied
 * @param <S> raw query model
 */
public class RepositoryEventTypeDeterminantTransformer<T, S> implements FlowableTransformer<ModelQueriable<S>, RepositoryEvent<T>> {

    /**
     * Shared by every subscription made through this transformer instance, so it keeps the latest
     * value across resubscriptions.
     */
    final AtomicReference<T> prevValueRef = new AtomicReference<>();

    final String key;

    final Class<T> clazz;

    final Function<S, T> mapper;

    /**
     * initialValue may be null, in which case the first subscriber gets no CURRENT_VALUE event.
     */
    public RepositoryEventTypeDeterminantTransformer(String key, Class<T> clazz, Function<S, T> mapper,
                                                     T initialValue) {
        this.key = key;
        this.clazz = clazz;
        this.mapper = mapper;

        prevValueRef.set(initialValue);
    }

    /**
     * Runs one single query per queriable; innerPrevValueRef belongs to one subscription. Equality
     * uses Objects.equals, so T needs a value-based equals for duplicates to be dropped.
     */
    private Flowable<RepositoryEvent<T>> applyListeningFlowable(ModelQueriable<S> queriable,
                                                           AtomicReference<T> innerPrevValueRef) {
        return RXSQLite.rx(queriable)
                .querySingle()
                .map(mapper) // raw model -> model
                .flatMap(value -> // filter out duplicates
                        Objects.equals(value, innerPrevValueRef.get())
                                ? Maybe.error(new MarkerException())
                                : Maybe.just(value))
                .flatMap(value -> { // map model -> event and remember value
                    // A null previous value means nothing was stored, so the value counts as
                    // ADDED; otherwise it is UPDATED.
                    final T prevValueOrNull = innerPrevValueRef.getAndSet(value);
                    // Kept in step with the inner reference so that a later subscriber starts from
                    // this value.
                    prevValueRef.set(value);
                    return Maybe.just(event(value, prevValueOrNull == null
                            ? RepositoryEvent.EventType.ADDED
                            : RepositoryEvent.EventType.UPDATED));
                })
                .switchIfEmpty(Maybe.fromCallable(() -> { // add deleted event
                    // Clearing both references makes a value that reappears after a delete count
                    // as ADDED again.
                    final T prevValueOrNull = innerPrevValueRef.getAndSet(null);
                    prevValueRef.set(null);
                    return prevValueOrNull != null ? event(prevValueOrNull, RepositoryEvent.EventType.DELETED) : null;
                }))
                .onErrorComplete(t -> t instanceof MarkerException) // complete silently on duplicates
                .toFlowable();
    }

    private static <T> RepositoryEvent<T> event(T model, RepositoryEvent.EventType eventType) {
        return new RepositoryEvent<>(model, eventType);
    }

    @Override
    public Publisher<RepositoryEvent<T>> apply(Flowable<ModelQueriable<S>> upstream) {
        // Deferred so that prevValueRef is read at subscription time and each subscriber gets its
        // own innerPrevValueRef.
        return Flowable.defer(() -> {
            T prevValue = prevValueRef.get();
            // As we emit previous value first and prevValueRef is not reset until actual value arrives,
            // we need prevValue, which may be different from innerPrevValueRef
            AtomicReference<T> innerPrevValueRef = new AtomicReference<>(prevValue);
            Flowable<RepositoryEvent<T>> events = upstream.flatMap(
                    queriable -> applyListeningFlowable(queriable, innerPrevValueRef));

            // if there is some previous (cached) value, send it immediately as initial value
            if (prevValue != null) {
                // If the first query then returns this same value, it is dropped as a duplicate
                // and no ADDED or UPDATED follows.
                events = events.startWith(event(prevValue, RepositoryEvent.EventType.CURRENT_VALUE));
            }

            return events;
        });
    }


    /**
     * Only signals a duplicate inside the chain and is swallowed before it reaches subscribers.
     */
    static class MarkerException extends Exception {

        @Override
        public synchronized Throwable fillInStackTrace() {
            // disable stack trace filling for performance reasons as this instance is used only as a marker
            return this;
        }
    }
}
