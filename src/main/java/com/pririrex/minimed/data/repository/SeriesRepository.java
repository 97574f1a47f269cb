package com.pririrex.minimed.data.repository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Collection;

/**
 * Repository of multi-value series.
 *
 * <p>Supports multiple indexed values of the same type {@code T}. Adding value with the same index
 * than an existing value causes an existing value to be overwritten.
 *
 * @param <T> Type of stored objects. The object must implement {@link Identifiable}, and the stored
 *     entities have to be sortable using the IDs.
 */
public interface SeriesRepository<T extends SeriesRepository.Identifiable> {

    /**
     * Add a new object to this repository.
     *
     * @param object The object to add.
     * @return A {@link Single} that returns the ID of the added object, if the object was
     *     successfully added. If an error occurred, it returns an error.
     */
    Single<Long> add(T object);

    /**
     * Add new objects to this repository.
     *
     * @param objects The objects to add.
     * @return A {@link Completable} that returns {@link Completable#complete()
     *     completion} if all the added objects were successfully added. If an error occurred, it
     *     returns an error.
     */
    Completable addAll(Collection<T> objects);

    /**
     * Query objects from the repository.
     *
     * @return A {@link Flowable} that returns objects, if any are found, or {@link
     *     Flowable#empty()}, if none are found. Returns an error if an error occurs while querying.
     */
    Flowable<T> queryAll();

    /**
     * Query objects from the repository.
     *
     * @param query The query to use.
     * @return A {@link Flowable} that returns objects, if any are found, or {@link
     *     Flowable#empty()}, if none are found. Returns an error if an error occurs while querying.
     */
    Flowable<T> query(Query<T> query);

    /**
     * Deletes a specific object from the repository.
     *
     * @param object The object to remove.
     * @return A {@link Completable} that returns {@link Completable#complete()
     *     completion} if delete successful. If an error occurred, returns an error.
     */
    Completable delete(T object);

    /**
     * Deletes objects from the repository.
     *
     * @param objects List of objects to delete.
     * @return A {@link Completable} that returns {@link Completable#complete()
     *     completion} if all the delete was successful. If an error occurred it returns an error.
     */
    Completable deleteAll(Collection<T> objects);

    /**
     * Removes all objects from this repository.
     *
     * @return A {@link Completable} that returns {@link Completable#complete()
     *     completion} if the clearing of repository was successful. If an error occurred, returns
     *     an error.
     */
    Completable clear();

    /**
     * Query representation for this {@link SeriesRepository} implementation.
     *
     * @param <T> type of entities returned by this query
     */
    abstract class Query<T extends Identifiable> {

        /**
         * Applies this query to the database.
         *
         * @return An observable that returns the found objects (if any) or error, if the querying
         *     has failed.
         */
        protected abstract Flowable<T> apply();
    }

    /**
     * Query factory for the data repository. Use to {@link #queryAll() fetch data}.
     *
     * @param <T> type of the data representation model
     */
    interface QueryFactory<T extends Identifiable> {

        /**
         * Create a query to read all items from the repository.
         *
         * @return The query for fetching items. Never {@code null}.
         */
        Query<T> queryAll();
    }

    /** Essential requirements for providing a {@link Long} id to the object that implements it. */
    interface Identifiable {

        /**
         * Returns the id of the managed object.
         *
         * @return The id.
         */
        long getId();
    }
}
