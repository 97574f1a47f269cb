package com.pririrex.minimed.data.repository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Single value repository, handles one object for a type.
 *
 * <p>Only one instance of the type is handled by the repository.
 */
public interface TypedRepository {

    /**
     * Gets the object with a specific type.
     *
     * <p>The returned Maybe does not have to call any onSuccess(T) before it calls either
     * onComplete() or onError(Throwable).
     *
     * @param type The type of the object to get.
     * @param <T> The type.
     * @return A Maybe that either completes or calls onError(Throwable). The onError(Throwable)
     *     will be called if the object could not be retrieved.
     */
    <T> Maybe<T> get(Class<T> type);

    /**
     * Adds the object to the repository.
     *
     * <p>If the object already exists for the specified element key, then the object will be
     * overwritten.
     *
     * <p>The Single will return the added object.
     *
     * @param object The object to add.
     * @param <T> The type.
     * @return A Single that will return the added object, or that will call onError(Throwable) if
     *     the object could not be added.
     */
    <T> Single<T> add(T object);

    /**
     * Deletes the handled object.
     *
     * <p>The completable will complete even if the object does not exist (there was no object).
     *
     * @param type The type of the element to delete.
     * @return A completable that will call onError(Throwable) with a DeleteException if the
     *     object/element could not be deleted, or that will complete otherwise.
     */
    Completable delete(Class<?> type);

    /**
     * Gets a flowable that listens on the state of the single value and that sends repository events
     * on the state of the handled value.
     *
     * @param type The type of the value.
     * @param <T> The value type.
     * @return The flowable that will return the relevant events when subscribed, or that will return
     *     an error if the value could not be retrieved.
     */
    <T> Flowable<RepositoryEvent<T>> listen(Class<T> type);
}
