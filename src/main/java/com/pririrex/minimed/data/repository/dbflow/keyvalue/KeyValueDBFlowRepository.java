/*
 * Stores arbitrary objects as Gson JSON strings in a single key/value table and exposes add, get,
 * delete, clear, key listing and change listening as RxJava streams. Writes serialize the object
 * and insert a KeyValueRecord; the table replaces on conflict, so adding an existing key
 * overwrites it. Reads query by key and deserialize with a class the caller supplies. Each
 * mutating method pushes into the shared change subject once its database work is done, and listen
 * re-queries its key on every such push, so only changes made through this repository instance
 * wake listeners.
 */
package com.pririrex.minimed.data.repository.dbflow.keyvalue;

import com.google.gson.Gson;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.dbflow.util.RepositoryEventTypeDeterminantTransformer;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Function;

public class KeyValueDBFlowRepository implements KeyedRepository {

    private static final Class<KeyValueRecord> TABLE = KeyValueRecord.class;

    private final Gson gson;

    // Emits whenever the table content is changed through this repository.
    private final io.reactivex.subjects.Subject<Boolean> tableChangeSubject = PublishSubject.<Boolean>create().toSerialized();

    public KeyValueDBFlowRepository(Gson gson) {
        this.gson = gson;
    }

    private <T> T deserialize(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    private <T> Function<KeyValueRecord, T> keyValueRecordToTypeFunction(Class<T> type) {
        return record -> deserialize(record.value, type);
    }

    private <T> String serialize(T element) {
        return gson.toJson(element);
    }

    /**
     * hide() stops subscribers from casting back to the Subject and emitting into it. MISSING
     * applies no buffering, so a subscriber that falls behind gets a MissingBackpressureException.
     */
    private Flowable<Boolean> observeTableChanges() {
        return tableChangeSubject.hide().toFlowable(BackpressureStrategy.MISSING);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Single<T> add(String key, T element) {
        // Inserts, then reads the row back by key and deserializes it using the element's runtime
        // class, so element must be non-null. The change notification fires only after the
        // read-back succeeds, and the re-read value is what the Single emits.
        return new KeyValueRecord(key, serialize(element))
                .insert()
                .flatMapMaybe(rc -> RXSQLite.rx(SQLite.select().from(TABLE).where(KeyValueRecord_Table.key.eq(key))).querySingle())
                .map(keyValueRecordToTypeFunction((Class<T>) element.getClass()))
                .flatMapSingle(addedElement -> Completable.fromAction(() -> tableChangeSubject.onNext(true)).andThen(Single.just(addedElement)));
    }

    /**
     * Deletes all records.
     */
    public Completable clear() {
        // Delete.table runs only on subscription, and listeners are notified after the whole table
        // is emptied.
        return Completable.fromAction(() -> Delete.table(TABLE)).andThen(Completable.fromAction(() -> tableChangeSubject.onNext(true))
        );
    }

    /**
     * Delete element(s) with specified key.
     *
     * @param key key to match
     */
    @Override
    public Completable delete(String key) {
        // If no row has the key, querySingle completes empty, flatMapCompletable completes without
        // deleting, and the change notification still fires.
        return RXSQLite.rx(SQLite.select()
                .from(TABLE)
                .where(KeyValueRecord_Table.key.eq(key)))
                .querySingle()
                .flatMapCompletable(element -> element.delete().ignoreElement())
                .andThen(Completable.fromAction(() -> tableChangeSubject.onNext(true)));
    }

    @Override
    public <T> Maybe<T> get(String key, Class<T> type) {
        return RXSQLite.rx(SQLite.select()
                .from(TABLE)
                .where(KeyValueRecord_Table.key.eq(key)))
                .querySingle()
                .map(el -> el.value)
                .flatMap(eJson -> {
                    // Gson can return null, for example for the JSON literal null. RxJava forbids
                    // null values, so that case becomes an empty Maybe.
                    T elem = deserialize(eJson, type);
                    return elem == null ? Maybe.<T>empty() : Maybe.just(elem);
                });
    }

    /**
     * Loads every record into one list, then emits the keys one by one in query order.
     */
    public Observable<String> getKeys() {
        return RXSQLite.rx(SQLite.select().from(TABLE))
                .queryList()
                .flatMapPublisher(Flowable::fromIterable)
                .map(e -> e.key)
                .toObservable();
    }

    @Override
    public <T> Flowable<RepositoryEvent<T>> listen(String key, Class<T> type) {
        // The current value is read once as a baseline. It is wrapped in an AtomicReference
        // because a Flowable cannot carry null, so a missing key becomes a holder containing null.
        // That stream emits exactly once, so flatMap opens one inner stream. Each later table
        // change becomes a fresh query for the key, and the transformer gets that query along with
        // the baseline. Nothing is emitted until the first change after subscription.
        return get(key, type)
                .toFlowable()
                .map(AtomicReference::new)
                .defaultIfEmpty(new AtomicReference<>(null))
                .flatMap(previousHolder -> observeTableChanges()
                        .map(ignore -> SQLite.select().from(TABLE).where(KeyValueRecord_Table.key.eq(key)))
                        .compose(new RepositoryEventTypeDeterminantTransformer<>
                                (key,
                                        type,
                                        record -> deserialize(record.value, type),
                                        previousHolder.get())
                        ));
    }

}
