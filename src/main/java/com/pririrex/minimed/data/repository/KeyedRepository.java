package com.pririrex.minimed.data.repository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Keyed repository, handles only one value for a key.
 *
 * <p>Only one element, identified by a key, is handled by the repository. If object is added for a
 * key for which an object already exists, then the existing object will be overwritten and only the
 * latest object will be stored.
 */
public interface KeyedRepository {

    /**
     * Gets the object with a specific type for a key.
     *
     * <p>The returned Maybe does not have to call any onSuccess(T) before it calls either
     * onComplete() or onError(Throwable).
     *
     * @param key The key.
     * @param type The type of the object to get.
     * @param <T> The type.
     * @return A Maybe that either completes or calls onError(Throwable). The onError(Throwable)
     *     will be called if the object could not be retrieved.
     */
    <T> Maybe<T> get(String key, Class<T> type);

    /**
     * Adds the object to the repository for a key.
     *
     * <p>If the object already exists for the specified key, then the object will be overwritten.
     *
     * <p>The Single will return the added object.
     *
     * @param key The key.
     * @param object The object to add.
     * @param <T> The type.
     * @return A Single that will return the added object, or that will call onError(Throwable) if
     *     the object could not be added.
     */
    <T> Single<T> add(String key, T object);

    /**
     * Deletes the element handled under a key.
     *
     * <p>The completable will complete even if the element (or object) does not exist for the key.
     *
     * @param key The key of the element to delete.
     * @return A completable that will call onError(Throwable) with a DeleteException if the
     *     object/element could not be deleted, or that will complete otherwise.
     */
    Completable delete(String key);

    /**
     * Gets a flowable for a key that listens on the state of the single value for the key and that
     * sends repository events for that key the handled value.
     *
     * @param key The key.
     * @param type The type of the value to listen.
     * @param <T> The value type.
     * @return The flowable that will return the events for the key type when subscribed, or that
     *     will return an error if the value could not be retrieved.
     */
    <T> Flowable<RepositoryEvent<T>> listen(String key, Class<T> type);
}
